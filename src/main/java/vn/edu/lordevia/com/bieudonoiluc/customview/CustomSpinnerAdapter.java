/*
 * Adapter that shows each SpinnerChild as a row holding only its image, inflated from the layout
 * id passed in; row ids are the positions.
 */
package vn.edu.lordevia.com.bieudonoiluc.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import vn.edu.lordevia.com.bieudonoiluc.R;

public class CustomSpinnerAdapter extends BaseAdapter {
		private Context 				mContext;
		private List<SpinnerChild> 		listSheet;
		int 							reslayout;
        private ArrayList<SpinnerChild> listSpnChild = null;

		public CustomSpinnerAdapter(Context mContext, int reslayout, List<SpinnerChild> listSheet) {
			this.mContext	    = mContext;
			this.reslayout		= reslayout;
			this.listSheet		= listSheet;

            // A copy of the list taken at construction; the adapter's count, items and views all
            // come from listSheet.
            listSpnChild = new ArrayList<>();
            this.listSpnChild.addAll(listSheet);
		}

		@Override
		public int getCount() {
			return listSheet.size();
		}

		@Override
		public Object getItem(int position) {
			return listSheet.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on each call, ignoring convertView, and the layout must hold
			// imv_custom_dactrung for the image to be set.
			View v = View.inflate(mContext, reslayout, null);
			ImageView img = v.findViewById(R.id.imv_custom_dactrung);
			SpinnerChild sheetInfo = listSheet.get(position);
			img.setImageResource(sheetInfo.getImg_src());
			return v;
		}
	}
