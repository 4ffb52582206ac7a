/*
 * Adapter that fills a ListView with rows of one icon and one title, each row taken from a
 * ChildView in the list given to the constructor; ThemLucDialog uses it for its load menu.
 */
package vn.edu.lordevia.com.bieudonoiluc.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.edu.lordevia.com.bieudonoiluc.R;

public class CustomListViewAdapter extends BaseAdapter {
		private Context 				mContext;
		private List<ChildView>			listSheet;
		int 							reslayout;
        private ArrayList<ChildView> 	listSpnChild = null;

		public CustomListViewAdapter(Context mContext, int reslayout, List<ChildView> listSheet) {
			this.mContext	    = mContext;
			this.reslayout		= reslayout;
			this.listSheet		= listSheet;

            // A copy of the list taken at construction; count, items and rows are all read from
            // listSheet, the caller's list, instead.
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
			// Inflates a fresh row on every call without reusing convertView; the layout must
			// contain tv_tit and img_sodo.
			View v = View.inflate(mContext, reslayout, null);
			TextView tvTit = v.findViewById(R.id.tv_tit);
			ImageView img = v.findViewById(R.id.img_sodo);
			ChildView sheetInfo = listSheet.get(position);
			img.setImageResource(sheetInfo.getImg_src());
			tvTit.setText(sheetInfo.getTit());
			return v;
		}
	}
