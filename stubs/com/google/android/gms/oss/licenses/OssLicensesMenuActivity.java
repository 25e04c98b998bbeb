package com.google.android.gms.oss.licenses;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.google.android.gms:play-services-oss-licenses (not served by the registries): the screen that
 * lists the libraries the app ships and shows a library's licence on a tap. It reads what the library reads, the raw
 * resources third_party_license_metadata ("offset:length name" per line) and third_party_licenses (the texts), here
 * written by build/oss-licenses.py instead of the Gradle plugin.
 */
public class OssLicensesMenuActivity extends AppCompatActivity {

    private static String activityTitle = "Open-Source-Lizenzen";

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    private final List<String> names = new ArrayList<>();
    private final List<String> licences = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(activityTitle);
        // The licence list is read on the main thread while the screen is created; the library
        // loads it in the background through a loader.
        load();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A tap shows the licence in a dialog on this screen, whereas the library opens its
        // separate licence activity.
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setTitle(names.get(position)).setMessage(licences.get(position))
                .setPositiveButton(android.R.string.ok, null).show());
        setContentView(list);
    }

    private void load() {
        byte[] texts = read("third_party_licenses");
        String metadata = new String(read("third_party_license_metadata"), StandardCharsets.UTF_8);
        for (String line : metadata.split("\n")) {
            int colon = line.indexOf(':');
            int space = line.indexOf(' ');
            if (colon < 0 || space < colon) {
                continue;
            }
            int offset = Integer.parseInt(line.substring(0, colon));
            int length = Integer.parseInt(line.substring(colon + 1, space));
            names.add(line.substring(space + 1));
            licences.add(new String(texts, offset, length, StandardCharsets.UTF_8));
        }
    }

    private byte[] read(String name) {
        int id = getResources().getIdentifier(name, "raw", getPackageName());
        if (id == 0) {
            return new byte[0];
        }
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("licences not readable: " + name, e);
        }
    }
}
