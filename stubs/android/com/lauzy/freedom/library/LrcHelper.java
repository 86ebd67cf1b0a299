// Stand-in for the LrcView library's LrcHelper (not served by any registry here): only the members
// the app calls. Parses LRC lines "[mm:ss.xx]text", which may start with several time tags, into
// Lrc lines sorted by time; lines without a time tag are skipped.
package com.lauzy.freedom.library;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcHelper {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /** The lines of a UTF-8 LRC file; empty if the file cannot be read. */
    public static List<Lrc> parseLrcFromFile(File file) {
        List<Lrc> lrcs = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                parseLine(line.trim(), lrcs);
            }
        } catch (IOException e) {
            lrcs.clear();
        }
        Collections.sort(lrcs, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        return lrcs;
    }

    private static void parseLine(String line, List<Lrc> lrcs) {
        Matcher matcher = TIME_TAG.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        while (matcher.find(end) && matcher.start() == end) {
            long millis = (Long.parseLong(matcher.group(1)) * 60 + Long.parseLong(matcher.group(2))) * 1000;
            String fraction = matcher.group(3);
            if (fraction != null) {
                millis += Long.parseLong((fraction + "00").substring(0, 3));
            }
            times.add(millis);
            end = matcher.end();
        }
        String text = line.substring(end).trim();
        for (long time : times) {
            lrcs.add(new Lrc(time, text));
        }
    }
}
