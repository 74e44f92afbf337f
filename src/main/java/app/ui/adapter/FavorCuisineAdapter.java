/*
 * Backs a list of selectable options, each a Data with a key and a text, tracks which are ticked
 * and lets taps toggle them. The constructor seeds a per-row Boolean list from the saved
 * FavorItems. getView draws a selected or unselected icon from that list, and onItemClick flips an
 * entry, redraws and posts an event carrying cuisineKey. getSelectedText and getSelectedKeys read
 * the same flags back as comma-joined strings.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.UserProfile.FavorItem;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse.Data;
import com.telvovex.moneyback.updateEvent.AccountProfileFavListAdapterOnClickEvent;

import app.util2.DebugLog;

import java.util.ArrayList;

public class FavorCuisineAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Data> items = new ArrayList<Data>();
    public ArrayList<FavorItem> favorItems = new ArrayList<FavorItem>();
    /**
     * Parallel to items: index i holds whether items.get(i) is selected, so both lists must keep
     * the same length and order.
     */
    public ArrayList<Boolean> selectedFlags = new ArrayList<Boolean>();

    public String cuisineKey;

    public FavorCuisineAdapter(Context context, ArrayList<Data> items, ArrayList<FavorItem> favorCuisine, String cuisineKey){
        this.context = context;
        this.items = items;
        this.cuisineKey = cuisineKey;
        this.favorItems = favorCuisine;
        inflater = LayoutInflater.from(context);



        // A row starts selected when any saved FavorItem has the same key and isValue true; a
        // matching entry with false leaves it unselected, and a null saved list leaves every row
        // unselected. items must be non-null here.
        for(int i=0; i<items.size(); i++){
            boolean flag = false;

            if(favorCuisine != null)
                for(int j=0; j<favorCuisine.size(); j++){
                    DebugLog.logError("favorCuisine", "favorCuisine:123" + favorCuisine.size());
                    if(favorCuisine.get(j).getKey().equals(items.get(i).getKey())){
                        if(favorCuisine.get(j).isValue()){
                            flag = true;
                        }
                    }
                }

            selectedFlags.add(flag);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Data getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public String getSelectedText(){
        ArrayList<String> selectedItems = new ArrayList<>();
        for(int i=0; i<items.size(); i++){
            if(selectedFlags.get(i)){
                selectedItems.add(items.get(i).getText());
            }
        }
        // ArrayList.toString gives "[Rice, Noodles]"; removing the brackets leaves "Rice,
        // Noodles", and with no selection the result is an empty string.
        return selectedItems.toString()
                .replace("[", "")
                .replace("]", "")
                .trim();
    }

    public String getSelectedKeys(){
        ArrayList<String> selectedItems = new ArrayList<>();
        for(int i=0; i<items.size(); i++){
            if(selectedFlags.get(i)){
                selectedItems.add(items.get(i).getKey());
            }
        }
        // The same join is done for keys, with ", " then collapsed to ",", so keys k1 and k2 give
        // "k1,k2".
        return selectedItems.toString()
                .replace("[","")
                .replace("]","")
                .replace(", ", ",")
                .trim();
    }

    /**
     * Holds the holder of the last row drawn; getView reassigns it on every call.
     */
    public FavorViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated only when none is passed in for recycling; a recycled view
        // carries its holder in its tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_profile_favourite, null);
            holder = new FavorViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.btnSelect);
            convertView.setTag(holder);
        }else{
            holder = (FavorViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getText());
        if (selectedFlags.get(position)) {
            holder.selectIcon.setImageResource(R.drawable.selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.unselected);
        }
        return convertView;
    }

    public class FavorViewHolder{
            public TextView title;
            public ImageView selectIcon;
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the flag at the tapped position, redraws so getView shows the new icon, then
        // posts an event naming which option group changed.
        if(selectedFlags.get(position)){
            selectedFlags.set(position, false);
        } else{
            selectedFlags.set(position, true);
        }
        notifyDataSetChanged();
        MyApplication.getInstance().eventBus.post(new AccountProfileFavListAdapterOnClickEvent(cuisineKey));
    }

    }
