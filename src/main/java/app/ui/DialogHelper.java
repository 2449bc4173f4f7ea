/*
 * Manages one loading dialog through static fields and builds lists of bundled asset image URIs.
 * showLoading inflates the dialog, caches its progress, percentage and message views, and shows
 * it. setMessageText then changes the message only while that dialog is showing, and dismissDialog
 * closes it and drops the reference. Each image getter loops over a fixed numeric range and
 * prefixes the folder paths with the Android asset URI scheme.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.images.thankyou.wallpaper.R;

import java.util.ArrayList;

public class DialogHelper {
    /**
     * Shared by every method and caller; it holds only the dialog from the most recent showLoading
     * call.
     */
    private static Dialog dialog;
    private static ProgressBar progressBar;
    private static TextView percentageView, messageView;

    /**
     * A dialog that exists but is not showing keeps its reference rather than being cleared.
     */
    public static void dismissDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    public static ArrayList<String> getBossImages() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=1; i<=45; i++){
            String path="boss/b"+i+".jpg";
            imageList.add("file:///android_asset/"+path);
        }
        return imageList;
    }
    public static ArrayList<String> getCardImages() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=1; i<=30; i++){
            String path="cards/"+i+".jpg";
            imageList.add("file:///android_asset/"+path);
        }
        return imageList;
    }
    /**
     * Starts at 0, so it yields 38 entries, f0.jpg through f37.jpg; each getter's range has to
     * match the files bundled under its folder.
     */
    public static ArrayList<String> getFriendImages() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=0; i<=37; i++){
            String path="friends/f"+i+".jpg";
            imageList.add("file:///android_asset/"+path);
        }
        return imageList;
    }
    public static ArrayList<String> getGreetImages() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=1; i<=43; i++){
            String path="greet/greet"+i+".jpg";
            imageList.add("file:///android_asset/"+path);
        }
        return imageList;
    }
    public static ArrayList<String> getHerImages() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=0; i<=22; i++){
            String path="her/her"+i+".jpg";
            imageList.add("file:///android_asset/"+path);
        }
        return imageList;
    }
    public static ArrayList<String> getHimImages() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=1; i<=27; i++){
            String path="him/him"+i+".jpg";
            imageList.add("file:///android_asset/"+path);
        }
        return imageList;
    }
    public static ArrayList<String> getWallpaperImages() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i=0; i<=99; i++){
            String path="wallpaper/"+i+".jpg";
            imageList.add("file:///android_asset/"+path);
        }
        return imageList;
    }

    public static void showLoading(Context context,int flow) {
        // The cast means context must be an Activity; a finishing Activity gets no dialog, so
        // nothing appears on a closing screen.
        if (context == null || ((Activity) context).isFinishing())
            return;
        // Replaces the shared reference without dismissing any earlier dialog, so later calls act
        // only on this new one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dotsprogres);
        dialog.setCancelable(true);
        progressBar = dialog.findViewById(R.id.lv_circularSmile);
        percentageView = dialog.findViewById(R.id.txtPercentageCount);
        messageView = dialog.findViewById(R.id.txt_message);

        // The transparent window background leaves only the dotsprogres layout's own views
        // visible.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // flow 3 shows the ads loading message
        if (flow == 3)
            setMessageText(context.getResources().getString(R.string.loading_ads));
    }
    /**
     * Does nothing unless the shared dialog is showing, so it must be called after showLoading;
     * setVisibility reveals the message view in case it was hidden.
     */
    public static void setMessageText(String message) {
        if (dialog != null && dialog.isShowing()) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }
}
