package com.brarevia.app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetReader {

    // The lines of an asset; an asset that can't be read gives the lines read so far.
    public static List<String> readLines(Context context, String fileName) {
        // The list is filled as lines are read, so a failure part way returns the earlier lines,
        // and a missing asset gives an empty list.
        List<String> lines = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } finally {
                // Closing the reader also closes the asset stream.
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
