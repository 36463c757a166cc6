/*
 * Demo screen that fills a vertical RecyclerView with the strings "1" to "9" through ColorAdapter.
 */
package com.norridex.duke.rmtmain.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norridex.duke.rmtmain.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity1 extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test1);

    RecyclerView myList = (RecyclerView) findViewById(R.id.my_list);

    List<String> data = new ArrayList<>();
    int count = 0;
    final int MAX_DATA = 9;
    // The post-increment compares the old value and then the body adds the new one. The test runs
    // for count 0 to 8, so the loop adds "1" through "9", nine items, and the tenth test (9 < 9)
    // ends it.
    while (count++ < MAX_DATA) {
      data.add(count + "");
    }

    ColorAdapter adapter = new ColorAdapter(TestActivity1.this, data, false);
    LinearLayoutManager manager = new LinearLayoutManager(TestActivity1.this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);

    myList.setLayoutManager(manager);
    myList.setAdapter(adapter);
  }
}
