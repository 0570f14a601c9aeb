/*
 * Keeps a set of blocked numbers under the key "blocked" in the private preferences file myPrefs
 * and lets the user edit it by hand. A typed number is added and a tapped row is removed. Each
 * change goes through setBlocked, which writes the whole set back, and is mirrored in the adapter
 * so the list matches the stored set without a reload. BlockCallLogFrgmt adds to the same set
 * through setBlocked.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Blocks numbers typed by hand; Myservice ends calls from the numbers in the "blocked" set of
 * myPrefs. Tapping a listed number unblocks it.
 */
public class BlockNumbersFrgmt extends Activity {

    SharedPreferences app_Preferences;
    ArrayAdapter<String> adapter;

    /**
     * Adds or removes one number in the blocked set.
     */
    static void setBlocked(SharedPreferences prefs, String number, boolean blocked) {
        // The stored set is copied first, because the instance SharedPreferences returns must not
        // be edited in place. Adding a number already present, or removing one that is absent,
        // leaves the set unchanged.
        Set<String> numbers = new HashSet<>(prefs.getStringSet("blocked", new HashSet<String>()));
        if (blocked) {
            numbers.add(number);
        } else {
            numbers.remove(number);
        }
        // commit() writes synchronously, so anyone reading the preferences right after this call
        // sees the new set.
        prefs.edit().putStringSet("blocked", numbers).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_numbers);

        app_Preferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        final EditText number = (EditText) findViewById(R.id.number);
        ListView list = (ListView) findViewById(R.id.blocked_list);
        // The rows start as a copy of the stored set in HashSet iteration order, which is not
        // fixed.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(app_Preferences.getStringSet("blocked", new HashSet<String>())));
        list.setAdapter(adapter);

        ((Button) findViewById(R.id.block)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so " 5551234 " is stored as "5551234", and a
                // field holding only spaces counts as empty.
                String typed = number.getText().toString().trim();
                if (typed.isEmpty()) {
                    Toast.makeText(BlockNumbersFrgmt.this, "Enter a number to block", Toast.LENGTH_SHORT).show();
                    return;
                }
                setBlocked(app_Preferences, typed, true);
                // Removing before adding keeps one row per number: blocking "a" again while the
                // rows are [a, b] gives [b, a].
                adapter.remove(typed);
                adapter.add(typed);
                number.setText("");
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String unblocked = adapter.getItem(position);
                setBlocked(app_Preferences, unblocked, false);
                adapter.remove(unblocked);
                Toast.makeText(BlockNumbersFrgmt.this, unblocked + " unblocked", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
