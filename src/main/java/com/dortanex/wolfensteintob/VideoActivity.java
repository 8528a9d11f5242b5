/*
 * Lists video titles from the video_guide table of the copied database, ordered by id, and on a
 * tap opens the matching YouTube watch page through an ACTION_VIEW intent. fillData fills two
 * parallel lists, title and url, so index i of both describes one video. The adapter shows only
 * the titles, and the click handler reads url at the tapped position. A banner ad loads, and once
 * it has loaded the list gets a bottom margin.
 */
package com.dortanex.wolfensteintob;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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

public class VideoActivity extends AppCompatActivity {

    ListView listView;

    String DATABASE_NAME = "gamerguidewolf.sqlite";
    String DATABASE_PATH;
    SQLiteDatabase myDataBase;

    String TABLE_NAME = "video_guide";
    String ID = "id";
    String TITLE = "title";
    String URL = "url";

    ArrayList<String> title;
    ArrayList<String> url;

    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        listView = (ListView) findViewById(R.id.listView1);

        // Must match the path MainActivity copies the database to; if that copy failed, the open
        // below throws and the list stays empty.
        DATABASE_PATH = getApplicationContext().getFilesDir().getPath() +"/"+ DATABASE_NAME;

        // Runs before the adapter is attached at the end of onCreate, because getCount reads
        // title.size().
        fillData();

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
                // The pixel dimension is truncated to an int before it becomes the bottom margin.
                int bottom = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
                params.setMargins(0, 0, 0, bottom);

                listView.setLayoutParams(params);
            }
        });

        listView.setAdapter(new CustomListAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is only the video id; it is appended to the YouTube watch
                // address prefix.
                String videoYoutubeUrl = "https://www.youtube.com/watch?v=" + url.get(position);
                // ACTION_VIEW lets the system pick a handler, such as the YouTube app or a
                // browser. If no app can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoYoutubeUrl));
                startActivity(intent);
            }
        });

    }

    public void fillData(){

        title = new ArrayList<String>();
        url = new ArrayList<String>();

        try{

            myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);

            // All columns are selected, sorted by id. Column 1 goes to title and column 2 to url,
            // so the table's column order decides the mapping.
            final Cursor c = myDataBase.query(TABLE_NAME, null, null, null, null, null, ID);

            // On an empty table, isAfterLast is already true and both lists stay empty.
            c.moveToFirst();

            while(!c.isAfterLast()){
                title.add(c.getString(1));
                url.add(c.getString(2));
                c.moveToNext();
            }

            c.close();

        }catch (Exception e){

        }finally {
            // Null only if openDatabase threw; otherwise the database is closed after the read,
            // successful or not.
            if (myDataBase != null) {
                myDataBase.close();
            }
        }
    }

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

                convertView = inflater.inflate(R.layout.video_guide_item, null);
            }

            // The video row layout reuses the txt_achiev_title id for its title text.
            TextView lblTextTitle = (TextView) convertView.findViewById(R.id.txt_achiev_title);
            lblTextTitle.setText(title.get(position));

            return convertView;
        }

    }

}
