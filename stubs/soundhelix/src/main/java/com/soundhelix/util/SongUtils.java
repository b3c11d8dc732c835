package com.soundhelix.util;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.soundhelix.component.player.Player;
import com.soundhelix.misc.SongContext;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Stand-in for the SoundHelix library's song generator (see the README). It reads the song
 * XML, names the song from the songNameEngine's variables and gives it a silent player that lasts
 * as long as the song's structure at the player's BPM.
 */
public class SongUtils {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

    public static SongContext generateSong(InputStream xml, String systemId, long seed) throws DocumentException {
        Document document = new SAXReader().read(xml, systemId);
        Element root = document.getRootElement();

        Map<String, String> variables = new HashMap<>();
        Element songNameEngine = root.element("songNameEngine");
        if (songNameEngine != null) {
            for (Element variable : songNameEngine.elements("variable")) {
                variables.put(variable.attributeValue("name"), variable.getText());
            }
        }
        String songName = expand("${songName}", variables, new Random(seed));

        Element structure = root.element("structure");
        Element player = root.element("player");
        long beats = (long) valueOf(structure, "bars") * valueOf(structure, "beatsPerBar");
        double bpm = valueOf(player, "bpm");
        return new SongContext(songName, new Player((long) (beats * 60000 / bpm)));
    }

    /**
     * Replaces each ${name} with one of the variable's comma-separated choices, expanded the same
     * way.
     */
    private static String expand(String text, Map<String, String> variables, Random random) {
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = variables.get(matcher.group(1));
            if (value == null) {
                throw new IllegalArgumentException("Undefined variable " + matcher.group(1));
            }
            String[] choices = value.split(",");
            String choice = expand(choices[random.nextInt(choices.length)], variables, random);
            matcher.appendReplacement(result, Matcher.quoteReplacement(choice));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * The child's number, or the min of its random element.
     */
    private static int valueOf(Element parent, String name) {
        Element element = parent.element(name);
        Element random = element.element("random");
        return Integer.parseInt((random != null ? random.attributeValue("min") : element.getText()).trim());
    }
}
