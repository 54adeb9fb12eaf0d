/*
 * Adapts downloaded file names to rows of the bookitem layout, each showing the name without its
 * last four characters plus a delete button. Rows are recycled, with their views cached in a
 * ViewHolder kept as the row tag. The delete button passes the position and the matching
 * SdCardListActivity1.FolderNameStrings entry to the registered listener; tapping the row opens
 * SDCardPlayerActivity.
 */
package com.velvonia.audioquranpashtotranslation.downloaded;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velvonia.audioquranpashtotranslation.R;

import java.util.ArrayList;

//to create custom listview we need to bulid a class
//that extends ArrayAdapter

public class SdCardListActivityAdopter extends ArrayAdapter<String>{

    private ArrayList<String> data = new ArrayList<String>();
    private Context context;
    customButtonListener customListner;

    public interface customButtonListener {
        void onButtonClickListner(int position, String fileName);
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }



    public SdCardListActivityAdopter(Context context, ArrayList<String> data) {
        super(context, R.layout.bookitem, data);
        this.data = data;
        this.context = context;
    }
    public class ViewHolder {
        TextView text;
        Button button;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are looked up once and cached in the tag.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.bookitem, null);
            holder = new ViewHolder();
            holder.text = row.findViewById(R.id.bookmarkitempage);
            holder.button = row.findViewById(R.id.bdelete);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        String fileName = getItem(position);
        // Cuts the last four characters, so "Surah 1.mp3" shows as "Surah 1"; each name must be at
        // least four characters long.
        String shownName = fileName.substring(0, fileName.length() - 4);
        holder.text.setText(shownName);
        // Read by position from the activity's static array, which must be filled in the same
        // order as data before rows are drawn.
        final String deleteName = SdCardListActivity1.FolderNameStrings[position];
        holder.button.setTransformationMethod(null);//to get it in small case otherwise it by default convert into capitals
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(customListner != null) {
                    customListner.onButtonClickListner(position,deleteName);
                    // Redraws the rows after the listener may have changed the files behind them.
                    notifyDataSetChanged();
                }
            }
        });

        //tapping a row opens the player for that file
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(context,SDCardPlayerActivity.class);
                it.putExtra("name",getItem(position));
                it.putExtra("id",position);
                context.startActivity(it);
            }
        });

        return row;
    }

}
