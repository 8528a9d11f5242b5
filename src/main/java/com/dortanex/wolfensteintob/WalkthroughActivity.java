/*
 * Shows a fixed list of nine walkthrough sections with a banner ad under it, and opens WebActivity
 * when a row is tapped. setData fills three parallel lists (title, detail, url) that share one
 * index per row. The adapter draws rows from title and detail, and the click listener reads url at
 * the same position, so the three lists must keep the same order and length.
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

public class WalkthroughActivity extends AppCompatActivity {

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
        // This must run before setAdapter at the end of onCreate, because getCount reads
        // title.size() and would fail on a null list.
        setData();
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // The emulator is registered as a test device, so builds running there request test ads.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
                                 // Once the banner is shown, keep a bottom margin so it doesn't cover the list
                                 @Override
                                 public void onAdLoaded() {
                                     super.onAdLoaded();
                                     // The params are rebuilt as MATCH_PARENT in both directions,
                                     // so they replace the list's earlier layout values; only the
                                     // bottom margin is added.
                                     LinearLayout.LayoutParams listLayout = new LinearLayout.LayoutParams(
                                             LinearLayout.LayoutParams.MATCH_PARENT,
                                             LinearLayout.LayoutParams.MATCH_PARENT);
                                     // getDimension returns pixels as a float, and the cast
                                     // truncates it; for example, 50.75 becomes 50.
                                     int listBottomMargin = (int) (getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin));
                                     listLayout.setMargins(0, 0, 0, listBottomMargin);
                                     listView.setLayoutParams(listLayout);
                                 }
                             }
        );
        listView.setAdapter(new CustomListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                Intent i = new Intent(WalkthroughActivity.this, WebActivity.class);
                i.putExtra("title", "Walkthrough");
                // The position indexes url directly, so tapping row 3 ("Chapter 3", "Wolfenstein
                // Keep") sends "w4" as the raw web_url extra.
                i.putExtra("web_url", url.get(position));
                startActivity(i);
            }
        });
    }

    public void setData(){
        title = new ArrayList<>();
        detail = new ArrayList<>();
        url = new ArrayList<>();

        // Entry i of title, detail and url make up row i; adding to one list without the others
        // shifts rows or throws IndexOutOfBoundsException.
        title.add("Prologue");
        title.add("Chapter 1");
        title.add("Chapter 2");
        title.add("Chapter 3");
        title.add("Chapter 4");
        title.add("Chapter 5");
        title.add("Chapter 6");
        title.add("Chapter 7");
        title.add("Chapter 8");

        detail.add("Contact Kessler");
        detail.add("Prison");
        detail.add("Docks");
        detail.add("Wolfenstein Keep");
        detail.add("Escape");
        detail.add("Wulfburg");
        detail.add("Ruins");
        detail.add("Old Town");
        detail.add("Dig Site");

        url.add("w1");
        url.add("w2");
        url.add("w3");
        url.add("w4");
        url.add("w5");
        url.add("w6");
        url.add("w7");
        url.add("w8");
        url.add("w9");
    }

    class CustomListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count comes only from title, so detail and url need at least as many entries.
            return title.size();
        }

        @Override
        public Object getItem(int position) {
            return title.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position, since the data has no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when the list offers none to recycle. Both text views
            // are set on every call, so a reused row never shows the previous row's text.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.listview_item, null);
            }
            TextView lblTextTitle = (TextView)convertView.findViewById(R.id.textView1);
            lblTextTitle.setText(title.get(position));
            TextView detailText = (TextView)convertView.findViewById(R.id.textView2);
            detailText.setText(detail.get(position));
            return convertView;
        }
    }
}
