/*
 * Lists eight chapters with their place names, and on a tap opens WebActivity with the title "Gold
 * Locations" and that chapter's key string. setData fills three parallel lists in the same order,
 * so index i of title, detail and url describes one chapter. The adapter shows title and detail,
 * and the click handler reads url at the same position. The same banner-ad margin handling as the
 * other list screens applies once the ad loads.
 */
package com.dortanex.wolfensteintob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class GoldLocActivity extends AppCompatActivity {

    ListView listView;
    List<String> title;
    List<String> detail;
    List<String> url;

    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        listView = (ListView) findViewById(R.id.listView1);
        // Must fill the lists before the adapter is attached, because getCount reads title.size().
        setData();

        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Leave room at the bottom for the banner once it is shown
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int bottom = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
                params.setMargins(0, 0, 0, bottom);

                listView.setLayoutParams(params);
            }
        });

        listView.setAdapter(new CustomListAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent webIntent = new Intent(GoldLocActivity.this, WebActivity.class);
                webIntent.putExtra("title", "Gold Locations");
                // Sends only a short key for the tapped row, not a full address; for example,
                // position 2 sends "gl3".
                webIntent.putExtra("web_url", url.get(position));
                startActivity(webIntent);

            }
        });

    }

    /**
     * All three lists must keep the same length and order. getCount uses title's size, so a title
     * without a matching detail or url would throw IndexOutOfBoundsException when that row is
     * drawn or tapped.
     */
    public void setData(){

        title = new ArrayList<String>();
        detail = new ArrayList<String>();
        url = new ArrayList<String>();

        //TITLE
        title.add("Chapter 1");
        title.add("Chapter 2");
        title.add("Chapter 3");
        title.add("Chapter 4");
        title.add("Chapter 5");
        title.add("Chapter 6");
        title.add("Chapter 7");
        title.add("Chapter 8");

        //DETAIL
        detail.add("Prison");
        detail.add("Docks");
        detail.add("Wolfenstein Keep");
        detail.add("Escape");
        detail.add("Wulfburg");
        detail.add("Ruins");
        detail.add("Old Town");
        detail.add("Dig Site");

        //URL
        url.add("gl1");
        url.add("gl2");
        url.add("gl3");
        url.add("gl4");
        url.add("gl5");
        url.add("gl6");
        url.add("gl7");
        url.add("gl8");

    }

    /**
     * getItem returns the chapter title; getView inflates a row only when no recycled view is
     * offered, then overwrites both text views.
     */
    class CustomListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public Object getItem(int position) {
            return title.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.listview_item, null);
            }

            TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
            lblTextTitle.setText(title.get(position));

            TextView detailText = (TextView) convertView.findViewById(R.id.textView2);
            detailText.setText(detail.get(position));

            return convertView;
        }

    }

}
