package com.obtador.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The card shown over a finished video: the title (or subject), the descriptions, the brand and a
 * button whose word follows the click type (1 downloads, otherwise opens).
 */
public class EndCoverView extends LinearLayout {
    TextView titleView;
    TextView descView;
    TextView brandView;
    TextView actionView;

    public EndCoverView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Black at about 80% opacity (alpha 0xCC is 204 of 255).
        setBackgroundColor(0xCC000000);
        titleView = addText(18);
        descView = addText(13);
        brandView = addText(11);
        actionView = addText(15);
        actionView.setBackgroundColor(0xFF1E88E5);
        // Padding is in pixels, not dp.
        actionView.setPadding(24, 8, 24, 8);
    }

    private TextView addText(int sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        // Sizes are in sp.
        text.setTextSize(sizeSp);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    /**
     * Each line falls back when its first choice is empty: the title to the subject, and the app
     * description to the sub-description. A brand description is appended to the brand name. Click
     * type 1 reads "Download", and any other value reads "Open".
     */
    public void bind(String title, String subject, String appDesc, String brandName, String brandDesc, String subDesc, int clickType) {
        titleView.setText(TextUtils.isEmpty(title) ? subject : title);
        descView.setText(TextUtils.isEmpty(appDesc) ? subDesc : appDesc);
        brandView.setText(TextUtils.isEmpty(brandDesc) ? brandName : brandName + " " + brandDesc);
        actionView.setText(clickType == 1 ? "Download" : "Open");
    }
}
