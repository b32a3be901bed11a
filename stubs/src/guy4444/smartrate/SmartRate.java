/*
 * Stand-in for the SmartRate rating-dialog library, which no registry serves: the members that
 * this app calls, written from its caller. A dialog asks for 1 to 5 stars and hands them on.
 */
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

public class SmartRate {

    public interface CallBack_UserRating {
        void userRating(int rating);
    }

    /**
     * Shows the title, the text and a star bar; continuing hands the stars to the callback, then
     * offers the store text and link from openStoreFromXStars stars up, else shows the thanks text.
     */
    public static void Rate(final Activity activity, String title, String content, String continueText,
                            final String storeText, final String clickHereText, final String cancelText,
                            final String thanksText, int mainColor, final int openStoreFromXStars,
                            final CallBack_UserRating callBack) {
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        LinearLayout frame = new LinearLayout(activity);
        frame.addView(stars);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setView(frame)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(continueText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int rating = (int) stars.getRating();
                        callBack.userRating(rating);
                        if (rating >= openStoreFromXStars) {
                            new AlertDialog.Builder(activity)
                                    .setMessage(storeText)
                                    .setNegativeButton(cancelText, null)
                                    .setPositiveButton(clickHereText, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface d, int which) {
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mainColor);
    }
}
