/*
 * Reads the number and cached name of every call-log entry, newest first, into two lists filled
 * side by side: one holds the raw numbers, the other the labels the list shows. A tap on a row
 * takes the number at the same index and adds it through BlockNumbersFrgmt.setBlocked to the
 * "blocked" string set in myPrefs, the set BlockNumbersFrgmt lists and edits.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the call log, newest first; tapping an entry blocks its number.
 */
public class BlockCallLogFrgmt extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_call_log);

        // Both lists are filled in the same loop, so index i of numbers is the number behind row
        // i; the click handler depends on that match.
        final List<String> numbers = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // If the query or the loop throws, for example on a null cursor, the exception is
        // swallowed and the list shows the rows read so far, possibly none.
        try {
            Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME}, null, null,
                    CallLog.Calls.DATE + " DESC");
            while (cursor.moveToNext()) {
                String number = cursor.getString(0), name = cursor.getString(1);
                numbers.add(number);
                // With no cached name the row is the bare number; otherwise it is the name, two
                // spaces and the number, so "Ann" and "5559876" give "Ann  5559876".
                rows.add(name == null || name.isEmpty() ? number : name + "  " + number);
            }
            cursor.close();
        } catch (Exception e) {
        }

        ListView list = (ListView) findViewById(R.id.call_log_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BlockNumbersFrgmt.setBlocked(getSharedPreferences("myPrefs", MODE_PRIVATE), numbers.get(position), true);
                Toast.makeText(BlockCallLogFrgmt.this, numbers.get(position) + " blocked", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
