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
    private final JSONArray productList;
    boolean isImageFitToScreen;

    public Adapter(Context context, JSONArray productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList.length();
    }

    @Override
    public JSONObject getItem(int i) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject = productList.getJSONObject(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = layoutInflater.inflate(R.layout.custom_list, null);
        JSONObject jsonObject = getItem(i);
        TextView sno = rowView.findViewById(R.id.mobile_number);
        TextView text = rowView.findViewById(R.id.amount);
        TextView date = rowView.findViewById(R.id.date);
        try {
            sno.setText(jsonObject.getString("mobile"));
            text.setText(jsonObject.getString("points"));
            date.setText(jsonObject.getString("time"));
        } catch (Exception io) {
            io.printStackTrace();
        }
        return rowView;
    }
}
