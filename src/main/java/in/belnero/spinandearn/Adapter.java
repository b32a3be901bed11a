/*
 * Adapts a JSONArray of request records into list rows. Each row is inflated from custom_list and
 * filled with the record's mobile, points and time strings. The row count is the array length, and
 * getView reads each record through getItem.
 */
package in.belnero.spinandearn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class Adapter extends BaseAdapter {

    private final Context context;
    /**
     * getView reads each element as a JSONObject with string fields mobile, points and time.
     */
    private final JSONArray requests;
    boolean isImageFitToScreen;

    public Adapter(Context context, JSONArray requests) {
        this.context = context;
        this.requests = requests;
    }

    @Override
    public int getCount() {
        return requests.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // Starts as an empty object, so an index that does not hold an object still returns
        // non-null. getString on it then throws in getView and leaves that row's texts as
        // inflated.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject = requests.getJSONObject(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call, and the recycled view argument is not used.
        View rowView = layoutInflater.inflate(R.layout.custom_list, null);
        JSONObject jsonObject = getItem(i);
        TextView mobile = rowView.findViewById(R.id.mobile_number);
        TextView amount = rowView.findViewById(R.id.amount);
        TextView date = rowView.findViewById(R.id.date);
        try {
            mobile.setText(jsonObject.getString("mobile"));
            amount.setText(jsonObject.getString("points"));
            date.setText(jsonObject.getString("time"));
        } catch (Exception io) {
            io.printStackTrace();
        }
        return rowView;
    }
}
