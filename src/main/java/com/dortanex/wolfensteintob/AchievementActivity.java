/*
 * Shows achievements read from the SQLite database in the app's files directory, and opens a
 * detail dialog when a row is tapped. onCreate calls findId, which sets the database path and then
 * calls fillData. fillData fills six parallel lists from the rows, ordered by id, so index i in
 * every list describes the same achievement. The adapter and the click handler both read those
 * lists by list position, and look up drawables by the names stored in the rows. Once a banner ad
 * has loaded, the list gets a bottom margin.
 */
package com.dortanex.wolfensteintob;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AchievementActivity extends AppCompatActivity {

    /**
     * Filled by findId before the adapter is attached; the ad listener later replaces its layout
     * params.
     */
    ListView listView;

    String DATABASE_NAME = "gamerguidewolf.sqlite";
    String DATABASE_PATH;
    SQLiteDatabase myDataBase;

    String TABLE_NAME = "achievements";
    String ID = "id";
    String TITLE = "title";
    String DESCRIPTION = "description";
    String PS = "ps";
    String XBOX = "xbox";
    String TROPHY = "trophy";
    String POINTS = "points";

    /**
     * Parallel lists indexed by list position; all six get exactly one entry per row read, so
     * their sizes always match.
     */
    ArrayList<String> title;
    ArrayList<String> description;
    ArrayList<String> ps;
    ArrayList<String> xbox;
    ArrayList<String> trophy;
    ArrayList<String> points;

    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        // Must run before the adapter is set, because getCount reads title.size() and fillData is
        // what creates and fills the lists.
        findId();

        listView.setAdapter(new ListAdapter());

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
                // getDimension returns pixels as a float; the cast drops the fraction, so 49.7
                // becomes 49.
                int bottom = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
                params.setMargins(0, 0, 0, bottom);

                listView.setLayoutParams(params);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                final Dialog dialog = new Dialog(AchievementActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back and outside taps do not close it, so the OK button is the only way out.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.achievement_dialog);

                TextView title_text = (TextView) dialog.findViewById(R.id.txt_title);
                TextView point_text = (TextView) dialog.findViewById(R.id.txt_point);
                ImageView ps_image = (ImageView) dialog.findViewById(R.id.image_ps);
                ImageView xbox_image = (ImageView) dialog.findViewById(R.id.img_xbox);
                ImageView medal_image = (ImageView) dialog.findViewById(R.id.img_medal);
                TextView description_text = (TextView) dialog.findViewById(R.id.txt_description);
                Button ok_button = (Button) dialog.findViewById(R.id.btn_ok);

                // position is both the row index on screen and the index into every parallel list.
                title_text.setText(title.get(position));
                point_text.setText(points.get(position));

                String trophy_name = trophy.get(position);
                // getIdentifier resolves a drawable by its stored name and returns 0 when no
                // drawable has that name.
                int trophy_image_id = getApplicationContext()
                        .getResources()
                        .getIdentifier(
                                trophy_name,
                                "drawable",
                                getApplicationContext().getPackageName());
                // The trophy list is used only here; the list rows show the ps and xbox images
                // instead.
                medal_image.setImageResource(trophy_image_id);

                String ps_image_name = ps.get(position);
                int ps_image_id = getApplicationContext()
                        .getResources()
                        .getIdentifier(
                                ps_image_name,
                                "drawable",
                                getApplicationContext().getPackageName());
                ps_image.setImageResource(ps_image_id);

                String xbox_image_name = xbox.get(position);
                int xbox_image_id = getApplicationContext()
                        .getResources()
                        .getIdentifier(
                                xbox_image_name,
                                "drawable",
                                getApplicationContext().getPackageName());
                xbox_image.setImageResource(xbox_image_id);

                description_text.setText(description.get(position));

                ok_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View okButton) {
                        dialog.cancel();
                    }
                });

                dialog.show();
            }
        });
    }

    public void findId(){

        listView = (ListView) findViewById(R.id.listView1);

        // Same directory and file name that MainActivity copies the bundled database to.
        DATABASE_PATH = getApplicationContext().getFilesDir().getPath() +"/"+ DATABASE_NAME;

        fillData();

    }

    public void showMessage(String message)
    {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void fillData(){

        title = new ArrayList<String>();
        description = new ArrayList<String>();
        ps = new ArrayList<String>();
        trophy = new ArrayList<String>();
        xbox = new ArrayList<String>();
        points = new ArrayList<String>();

        try{

            // Throws if the file is missing or unreadable; the catch below then leaves the lists
            // empty, and the screen shows no rows.
            myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);

            // Selects all columns, sorted by id. Columns are read below by position, not by the
            // name constants, so the table's column order decides which list each value goes to.
            final Cursor c = myDataBase.query(TABLE_NAME, null, null, null, null, null, ID);

            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            c.moveToFirst();

            while(!c.isAfterLast()){
                title.add(c.getString(1));
                description.add(c.getString(2));
                ps.add(c.getString(3));
                // Column 4 goes to trophy and column 5 to xbox, the reverse of the field order
                // above.
                trophy.add(c.getString(4));
                xbox.add(c.getString(5));
                points.add(c.getString(6));
                c.moveToNext();
            }

            c.close();

        }catch (Exception e){

        }finally {
            // Null only when openDatabase itself threw; otherwise the database is closed whether
            // or not the read finished.
            if (myDataBase != null) {
                myDataBase.close();
            }
        }
    }

    /**
     * Adapter over the parallel lists; getItem returns null, so callers use the position to index
     * the lists directly.
     */
    class ListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View list_view;

            if (convertView == null)
            {
                // Inflating with a null parent means the root's layout attributes from the XML are
                // not applied.
                list_view = inflater.inflate(R.layout.achievement_item, null);
            }else{
                // A recycled row is reused as is; every view in it is overwritten below, so no
                // data from its old position remains.
                list_view = convertView;
            }

            ImageView ps_image = (ImageView) list_view.findViewById(R.id.img_achievement);

            String ps_image_name = ps.get(position);

            int ps_image_id = getApplicationContext()
                    .getResources()
                    .getIdentifier(
                            ps_image_name,
                            "drawable",
                            getApplicationContext().getPackageName());

            ps_image.setImageResource(ps_image_id);

            TextView textView = (TextView) list_view.findViewById(R.id.txt_achiev_title);

            textView.setText(title.get(position));

            // The xbox drawable goes into the view whose id is img_trophy.
            ImageView xbox_image = (ImageView) list_view.findViewById(R.id.img_trophy);

            String xbox_image_name = xbox.get(position);

            int xbox_image_id = getApplicationContext()
                    .getResources()
                    .getIdentifier(
                            xbox_image_name,
                            "drawable",
                            getApplicationContext().getPackageName());

            xbox_image.setImageResource(xbox_image_id);

            return list_view;
        }

    }



}
