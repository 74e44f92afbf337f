/*
 * Shows need-help FAQ entries in a RecyclerView, each with a title, a description and at most one
 * media view. Binding first hides both media views, then shows a Glide-loaded image if the entry
 * has one, or else an embedded video if it has one, so an entry with both shows only the image.
 * The video is rendered in a WebView from an inline iframe page. That WebView gets a chrome client
 * built from the view and container passed to the constructor, plus a client that keeps it on that
 * page.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFaqResponse;
import com.telvovex.moneyback.videowebview.VideoEnabledWebView;

import app.core.video.VideoChromeClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

// this is for Need Help
public class SimplifiedNeedHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<SimplifiedVersionFaqResponse.FAQ> faqs;
    public Context context;
    /**
     * Together with container, used only to build each video row's VideoChromeClient.
     */
    public View view;
    public ViewGroup container;

    public SimplifiedNeedHelpAdapter(Context context, ArrayList<SimplifiedVersionFaqResponse.FAQ> faqs, View view, ViewGroup container) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = view;
        this.container = container;
        this.faqs = faqs;
    }

    public void setFaqs(ArrayList<SimplifiedVersionFaqResponse.FAQ> faqs) {
        this.faqs = faqs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (faqs == null) {
            return 0;
        } else {
            return faqs.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FaqViewHolder holder = (FaqViewHolder) viewHolder;

        SimplifiedVersionFaqResponse.FAQ faq = faqs.get(position);
        holder.title.setText(faq.title);
        holder.description.setText(faq.description);
        // Reset on every bind because holders are recycled; without it a row could keep the media
        // view of the entry it showed before.
        holder.imageView.setVisibility(View.GONE);
        holder.videoView.setVisibility(View.GONE);
        if((faq.image != null) && (!(faq.image.isEmpty()))) {
            holder.imageView.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.female_outline);
            Glide.with(context)
                    .load(faq.image)
                    .apply(options)
                    .into(holder.imageView);
        } else if((faq.video != null) && (!(faq.video.isEmpty()))) {
            holder.videoView.setVisibility(View.VISIBLE);
            WebSettings webSettings = holder.videoView.getSettings();
            // JavaScript and DOM storage are switched on for the embedded player page on each
            // bind.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            holder.videoView.setVerticalScrollBarEnabled(false);
            holder.videoView.setWebChromeClient(
                    new VideoChromeClient(view, container)
            );

            holder.videoView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest
                        request) {
                    // block navigation away from the embedded video
                    return true;
                }

            });
            String url;
            if (faq.video.startsWith("http")) {
                url = faq.video;
            } else {
                url = "https://www.youtube.com/embed/" + faq.video;
            }
            // escape the URL so it cannot break out of the src attribute
            final String videoPlayer = "<iframe width=\"100%\" height=\"100%\"\n" +
                    "allowfullscreen=\"1\"\n" + "src=\"" + TextUtils.htmlEncode(url) + "\">\n" +
                    "</iframe>";
            // The iframe page is passed as inline UTF-8 HTML rather than loaded from a URL.
            holder.videoView.loadData(videoPlayer, "text/html", StandardCharsets.UTF_8.toString());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new FaqViewHolder(inflater.inflate(R.layout.simplified_need_help_item, vg, false));
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView title, description;
        /**
         * Used as a WebView here: its settings, clients and content are all set in
         * onBindViewHolder.
         */
        public VideoEnabledWebView videoView;
        public ImageView imageView;

        public FaqViewHolder(final View view) {
            super(view);

            root = view;
            title = view.findViewById(R.id.tvTitle);
            description =  view.findViewById(R.id.tvDesc);
            videoView = view.findViewById(R.id.wvVideo);
            imageView = view.findViewById(R.id.ivImage);
        }
    }
}
