/*
 * Lists the user's credit history and shows ads around it. onCreate makes the window full-screen
 * and binds views. It may start a full-screen ad, adds a banner with one of five randomly picked
 * ad unit IDs, and then asks a CreaditHistoryImpl presenter for the history. This class implements
 * CreaditHistoryView, whose methods here show and hide a blocking progress dialog and receive the
 * entries in showCreaditHistory. Those entries are reversed and handed to an inner BaseAdapter
 * that reuses row views through a ViewHolder stored as each row's tag.
 */
package com.galtevel.spinwin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.galtevel.spinwin.Application;
import com.galtevel.spinwin.R;
import com.galtevel.spinwin.fragment.creadit_history.CreaditHistoryImpl;
import com.galtevel.spinwin.fragment.creadit_history.CreaditHistoryView;
import com.galtevel.spinwin.models.CreaditHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CreaditHistoyActivity extends Activity implements CreaditHistoryView {

	@BindView(R.id.listView)
	ListView listView;

	@BindView(R.id.imgBackList)
	ImageView imgBackList;
	@BindView(R.id.txtAppbarList)
	TextView txtAppbarList;

	private boolean mAdIsLoading;
	private PublisherInterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws. Together
		// with FLAG_FULLSCREEN it hides both the title bar and the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.listview_credit_history);
		// Binding needs the content view set first. txtAppbarList and listView are only usable
		// from here on.
		ButterKnife.bind(this);
		txtAppbarList.setText("Credit History");

		// nextInt(2) yields 0 or 1, so the full-screen ad is requested on about half of the
		// openings.
		int randomNumber = new Random().nextInt(2);
		if (randomNumber == 1)
			showFullscrennAdd();

		/***Banner Add*/
		int i = new Random().nextInt(5) + 0;
		// i is 0 to 4. Values 0 to 3 pick banner IDs 1 to 4 and the else branch takes 4, so each
		// of the five IDs is equally likely. The ID must be set before loadAd.
		AdView bannerView = new AdView(this);
		bannerView.setAdSize(AdSize.BANNER);
		// The cast requires layoutViewAdd in this layout to be a LinearLayout, otherwise it
		// throws.
		View v = findViewById(R.id.layoutViewAdd);
		if (i == 0)
			bannerView.setAdUnitId(Application.preferences.getAdMobBanner1());
		else if (i == 1)
			bannerView.setAdUnitId(Application.preferences.getAdMobBanner2());
		else if (i == 2)
			bannerView.setAdUnitId(Application.preferences.getAdMobBanner3());
		else if (i == 3)
			bannerView.setAdUnitId(Application.preferences.getAdMobBanner4());
		else
			bannerView.setAdUnitId(Application.preferences.getAdMobBanner5());
		((LinearLayout) v).addView(bannerView);
		AdRequest bannerAdRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.build();
		bannerView.loadAd(bannerAdRequest);


		// Created after binding, because the results it produces end up in listView through
		// showCreaditHistory.
		presenter = new CreaditHistoryImpl(this, this);
		presenter.getCreaditHistoryList();
	}

	/**
	 * Picks one of five full-screen ad unit IDs the same way as the banner: k = 4 falls through to
	 * the fifth ID.
	 */
	private void showFullscrennAdd() {
		/*****fullscreenAdd*/
		int k = new Random().nextInt(5);
		mInterstitialAd = new PublisherInterstitialAd(this);
		if (k == 0)
			mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
		else if (k == 1)
			mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
		else if (k == 2)
			mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
		else if (k == 3)
			mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
		else
			mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is shown as soon as loading finishes, over whatever this screen shows at
				// that moment. The isLoaded check keeps show from running on an ad that is not
				// ready.
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}


			@Override
			public void onAdClosed() {


			}

			@Override
			public void onAdFailedToLoad(int errorCode) {


			}
		});
		// Load ads into Interstitial Ads
		if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
			// A request is made only when mAdIsLoading is still false and no ad is loaded yet. The
			// flag is set before loadAd so that check sees it.
			mAdIsLoading = true;
			PublisherAdRequest request = new PublisherAdRequest.Builder().build();
			mInterstitialAd.loadAd(request);
		}
	}


	@OnClick(R.id.imgBackList)
	public void onclickBack() {
		// The back arrow closes this screen by finishing the activity.
		finish();
	}

	@Override
	public void showCreaditHistory(ArrayList<CreaditHistory> creaditHistories) {
		// The reversal is in place, so the caller's list itself changes order. Entries [A, B, C]
		// are shown as C, B, A, with the last entry on top.
		Collections.reverse(creaditHistories);
		// A new adapter is built on each call, replacing any list shown before.
		adapter = new CreaditHistoryListAdapter(this, creaditHistories);
		listView.setAdapter(adapter);
	}


	CreaditHistoryImpl presenter;

	@Override
	public void showProgressDialog() {
		// A fresh dialog is built each time. It ignores the back key and outside touches, so it
		// stays until hideProgressDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		try {
			// Exceptions from dismiss are caught so hiding never fails the caller:
			// IllegalArgumentException is printed and any other exception is dropped.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
		} finally {
			// Cleared in every case, so a second hide does nothing and the next show starts with a
			// new dialog.
			progressDialog = null;
		}
	}

	/**
	 * Feeds the reversed entries to listView, one row per CreaditHistory.
	 */
	class CreaditHistoryListAdapter extends BaseAdapter {

		Context context;
		ArrayList<CreaditHistory> items;
		boolean selected[];

		public CreaditHistoryListAdapter(Context context, ArrayList<CreaditHistory> items) {
			super();
			this.items = items;
			this.context = context;
			selected = new boolean[items.size()];
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the row ID, so IDs follow the reversed display order rather
			// than the entries.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Only new rows inflate the layout and look up their three text views. Recycled rows
			// get the holder back from the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.tascreadit_history_item, null);
				viewHolder.textAdd = convertView.findViewById(R.id.txtviewAdd);
				viewHolder.textPoint = convertView.findViewById(R.id.txtPoint);
				viewHolder.textDate = convertView.findViewById(R.id.txtviewDate);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// All three texts are set on every call, so a recycled row never keeps the previous
			// entry's values. The credit goes through String.valueOf so setText receives text.
			viewHolder.textAdd.setText(items.get(position).getTagName());
			viewHolder.textPoint.setText(String.valueOf(items.get(position).getTagCredit()));
			viewHolder.textDate.setText(items.get(position).getDate());
			return convertView;

		}
	}

	/**
	 * Holds one row's three text views so getView need not search the row again when it is reused.
	 */
	class ViewHolder {
		TextView textAdd, textPoint, textDate;
	}

	ProgressDialog progressDialog;
	CreaditHistoryListAdapter adapter;
	private static final String TAG = "CreaditHistoyActivity";
}
