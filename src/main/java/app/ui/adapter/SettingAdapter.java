/*
 * Renders a settings-style list in a RecyclerView from fixed English keys, maps each key to a
 * localized title, icon and arrow, and passes the tapped key to a SettingClickHandler. Whether
 * simplified mode is on is read once in the constructor; it picks the row layout and changes
 * colours, icons and arrows while binding. updateItems swaps the keys and redraws.
 * SettingViewHolder finds the row's views and loads icons as circular bitmaps through Glide.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import app.util2.AppState;
import app.client.core.fragment.setting.SettingClickHandler;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * The adapter owns this list: the constructor and updateItems copy keys into it rather than
     * keeping the caller's list, so later edits to the caller's list have no effect until
     * updateItems is called.
     */
    public ArrayList<String> items = new ArrayList<>();

    public SettingClickHandler listener;

    /**
     * Captured at construction and final, so this adapter keeps the same layout and colours even
     * if the mode changes later.
     */
    public final boolean simplified;


    public SettingAdapter(Context context, ArrayList<String> titles, SettingClickHandler handler){
        this.context = context;
        items.addAll(titles);
        this.listener = handler;
        simplified = AppState.isSimplifiedMode();
    }

    public void updateItems(ArrayList<String> updatedItems){
        // Clears and refills in place, so the list instance stays the same.
        items.clear();
        items.addAll(updatedItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All rows use the same layout for the adapter's lifetime, chosen by simplified; viewType
        // is not consulted.
        View rootView = simplified ?
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.simplified_setting_fragment_item, parent, false)
                :
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.setting_fragment_item, parent, false);


        return new SettingViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        String titleKey = items.get(position);

        SettingViewHolder viewHolder = (SettingViewHolder)holder;
        // Keys are matched as exact English strings; a key with no case gets no title or icon
        // change, only the background and click listener set below.
        switch (titleKey){
            case "Language":
                // loadIcon is called only when the row layout provides an icon view.
                if(viewHolder.icon!=null) {
                    viewHolder.loadIcon(context, R.drawable.icon_setting_language);
                }
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                viewHolder.title.setText(context.getString(R.string.setting_title_language));

                // The secondary label shows lang_en only when AppState.currentScreenName is
                // exactly "en"; any other value shows lang_tc, and the field must be non-null.
                if(AppState.currentScreenName.equals("en")){
                    viewHolder.minorTitle.setText(context.getString(R.string.lang_en));
                }
                else{
                    viewHolder.minorTitle.setText(context.getString(R.string.lang_tc));
                }

                viewHolder.arrow.setVisibility(View.VISIBLE);
                break;

            case "Faq":
                if(viewHolder.icon!=null) {
                    viewHolder.loadIcon(context, R.drawable.icon_setting_faq);
                }
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                viewHolder.title.setText(context.getString(R.string.setting_title_faq));
                viewHolder.arrow.setVisibility(View.VISIBLE);
                break;

            case "Your feedback":
                if(viewHolder.icon!=null) {
                    viewHolder.loadIcon(context, R.drawable.icon_setting_feedback);
                }
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                viewHolder.title.setText(context.getString(R.string.setting_title_feedback));
                viewHolder.arrow.setVisibility(View.VISIBLE);
                break;

            case "About":
                if(viewHolder.icon!=null) {
                    viewHolder.loadIcon(context, R.drawable.icon_setting_about);
                }
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                viewHolder.title.setText(context.getString(R.string.setting_title_about));
                viewHolder.arrow.setVisibility(View.VISIBLE);
                break;

            case "Logout":
                if(viewHolder.icon!=null) {
                    viewHolder.loadIcon(context, R.drawable.icon_logout);
                }
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                viewHolder.title.setText(context.getString(R.string.setting_title_logout)
                );
                // In simplified mode the logout title ends up dusk_blue with no arrow; otherwise
                // it stays brownishGrey and shows the arrow.
                if(simplified){
                    viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.dusk_blue));
                    viewHolder.arrow.setVisibility(View.GONE);
                }
                else{
                    viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                    viewHolder.arrow.setVisibility(View.VISIBLE);
                }
                break;

            case "Benefit":
                // In the non-simplified layout these rows hide the icon, and icon is used there
                // without a null check; in simplified mode the icon is left as the layout has it.
                // Rows of this kind set neither text colour nor arrow.
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_benefit));
                break;

            case "MoneyBack Introduction":
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_about_mb));
                break;

            case "Kiosk":
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_kiosk));
                break;

            case "Website":
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_website));
                break;

            case "Switch Simplified Version":
                if(viewHolder.icon!=null) {
                    viewHolder.loadIcon(context,R.drawable.icon_easy_mode);
                }
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                // The label names the opposite mode: in simplified mode it offers the experience
                // version, otherwise the simplified version.
                if(simplified) {
                    viewHolder.title.setText(context.getString(R.string.setting_title_switch_experience_version));
                }
                else{
                    viewHolder.title.setText(context.getString(R.string.setting_title_switch_simplified_version));
                }
                viewHolder.arrow.setVisibility(View.VISIBLE);
                break;

            case "Terms And Conditions":
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_tandc));
                break;

            case "Terms of Use":
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_disclaimer));
                break;

            case "Privacy Policy Statement":
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_privacy_policy));
                break;

            case "Cooperate Social Responsibilites":
                if(!simplified){
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(context.getString(R.string.about_us_csr));
                break;
        }

        // The background is set on every bind whatever the key: white in simplified mode,
        // setting_bg otherwise.
        if(simplified){
            viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else {
            viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.setting_bg));
        }

        // The handler receives the English key, not the localized title shown in the row.
        viewHolder.root.setOnClickListener(v -> onItemClicked(titleKey, v));
    }

    private void onItemClicked(String key, View v){
        // listener is used without a null check, so a handler must be passed to the constructor.
        listener.onSettingClick(key);
    }

    @Override
    public int getItemCount() {
        // items is created with the adapter, so the null branch applies only if code assigns null
        // to the public field.
        return items == null ? 0 : items.size();
    }



    public static class SettingViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public TextView title;
        public TextView minorTitle;
        public ImageView arrow;
        public Switch toggle;
        public TextView button;
        public ImageView icon;

        public SettingViewHolder(View v){
            super(v);
            this.root = v.findViewById(R.id.setting_item_root);
            this.title = v.findViewById(R.id.setting_item_title);
            this.minorTitle = v.findViewById(R.id.setting_item_minor_title);
            this.arrow = v.findViewById(R.id.setting_item_arrow);
            this.toggle = v.findViewById(R.id.setting_item_switch);
            this.button = v.findViewById(R.id.setting_item_button);
            this.icon = v.findViewById(R.id.setting_item_icon);
        }
        /**
         * Loads the drawable resource as a bitmap and, in the overridden setResource, wraps it in
         * a RoundedBitmapDrawable set to circular before putting it on icon, so each icon loaded
         * this way is shown cropped to a circle.
         */
        public void loadIcon(Context context, int drawableId) {
            Glide.with(context).asBitmap().load(drawableId).into(new BitmapImageViewTarget(icon) {
                @Override
                public void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    icon.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

    }
}
