/*
 * Shows an album as a swipeable pager of pictures with captions, plus a comment box, a favourite
 * toggle and a link to the comment list. onCreate reads the item id and TYPE, then starts one of
 * two loads. Type "1" gets the pictures inline from a single detail request; type "4" gets the
 * album id first and then chains a second request for the pictures. Both paths refill the urls and
 * describes lists, which the adapter holds by reference, then notify the adapter and restore the
 * saved page. The favourite state is kept in shoucang; http_collection sends it and reloads the
 * details so the icon updates. Any action that needs a user sends a logged-out user to
 * LoginActivity, passing the original intent extras.
 */
package com.project.education.wisdom.ui.bigphoto;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Intent extra keys; an "Id" extra, when present, takes precedence over PHOTO_ID.
	 */
	public static final String PHOTO_ID = "photo_id";
	public static final String TYPE = "TYPE";
	private static final String STATE_POSITION = "STATE_POSITION";
	@BindView(R.id.img_details_pager_img_left)
	ImageView imgDetailsPagerImgLeft;
	@BindView(R.id.img_details_pager_indicator)
	TextView imgDetailsPagerIndicator;
	@BindView(R.id.img_details_pager_tv_context)
	TextView imgDetailsPagerTvContext;
	@BindView(R.id.img_details_pager_layout_head)
	FrameLayout imgDetailsPagerLayoutHead;
	@BindView(R.id.img_details_viewpager)
	HackyViewPager imgDetailsViewpager;
	@BindView(R.id.comment_layout_edittext)
	EditText commentLayoutEdittext;
	@BindView(R.id.comment_layout_img_collection)
	ImageView commentLayoutImgCollection;
	@BindView(R.id.comment_layout_img_praise)
	ImageView commentLayoutImgPraise;
	@BindView(R.id.image_details_fl)
	RelativeLayout imageDetailsFl;
	private ImagePagerAdapter pagerAdapter;
	private ArrayList<String> urls;
	private ArrayList<String> describes;
	/**
	 * Index of the page to show; it comes from the last selected page or from saved state, and is
	 * applied again after every data load.
	 */
	private int pagerPosition;
	private String id = "";
	private String userId = "";
	private String type = "";
	private String atlasInfo_id = "";   //图册内容id
	private String collectionId = "";
	/**
	 * "1" means not yet a favourite, so the next toggle adds it; "2" means already a favourite. It
	 * stays "" until the details load or when isCollection is neither "0" nor "1".
	 */
	private String shoucang = "";
	private String informationId = ""; //图册id

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		StatusBarCompat.setStatusBarColor(this, Color.BLACK);
		ButterKnife.bind(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("finish");
		// An empty value means no logged-in user; StringUtil.isNull checks it before any comment
		// or favourite action.
		userId = DefaultShared.getStringValue(this, "id", "");
		urls = new ArrayList<>();
		describes = new ArrayList<>();
		pagerPosition = 0;
		id = getIntent().hasExtra("Id") ? getIntent().getStringExtra("Id") : getIntent().getStringExtra(PHOTO_ID);
		type = getIntent().getStringExtra(TYPE);
		// Any other TYPE starts no load, so the pager stays empty.
		if ("1".equals(type)) {
			initDetails();
		} else if ("4".equals(type)) {
			inithomeDetails();
		}
		// The adapter shares the same list objects, so the callbacks only have to clear and refill
		// them and then call notifyDataSetChanged.
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls, describes);
		imgDetailsViewpager.setAdapter(pagerAdapter);
		imgDetailsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Converts the zero-based index to one-based, for example page index 2 of 5 gives
				// the format arguments 3 and 5.
				String text = getString(R.string.viewpager_indicator, i + 1, imgDetailsViewpager.getAdapter().getCount());
				imgDetailsPagerIndicator.setText(text);
				pagerPosition = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// Applied here and again in the load callbacks, because the lists are still empty at this
		// point and the page can only be shown once data arrives.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		imgDetailsViewpager.setCurrentItem(pagerPosition);

		commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// A logged-out user is sent to login on any editor action, and the event is not
				// consumed.
				if (!StringUtil.isNull(userId)) {
					if (actionId == EditorInfo.IME_ACTION_SEND) {
						String content = commentLayoutEdittext.getText().toString().trim();
						if (!TextUtils.isEmpty(content)) {
							http_send(content);
						} else {
							ToastUtils.show(ImagePagerActivity.this, "发送内容不能为空");
						}
						// Consumes only the send action, whether or not the content was empty.
						return true;
					}
				} else {
					Intent intent = new Intent(ImagePagerActivity.this, LoginActivity.class);
					intent.putExtras(getIntent());
					intent.putExtra("Where", "imagePager");
					startActivity(intent);
				}
				return false;
			}
		});
	}


	private void inithomeDetails() {
		// The response supplies the favourite ids and state plus the album id; the pictures
		// themselves come from the chained http_imgUrls request.
		new OkHttpUtil(this).get("http://api.example:8888/app/qualityEducationInfo/findQualityEducationInfo?id=" + id + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String result) throws JSONException {
				Log.e("素质教育图册详情", "===========" + result);
				JSONObject object = new JSONObject(result);
				JSONObject object1 = object.getJSONObject("result");
				// These two ids are sent later, swapped in name: collectionId as "ids" and
				// informationId as "collectionId".
				collectionId = object1.getString("collectionId");
				informationId = object1.getString("id");
				String isCollection = object1.getString("isCollection");
				// Maps the server flag to the next toggle action: "0" gives shoucang "1" (add),
				// "1" gives shoucang "2".
				if ("0".equals(isCollection)) {
					commentLayoutImgCollection.setImageResource(R.mipmap.sc_bar);
					shoucang = "1";
				} else if ("1".equals(isCollection)) {
					commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
					shoucang = "2";
				}
				imgDetailsPagerTvContext.setText("详情");
				JSONObject object2 = object1.getJSONObject("atlasInfo");
				atlasInfo_id = object2.getString("id");
				http_imgUrls(atlasInfo_id);
			}

			@Override
			public void onError(String result) {

			}

			@Override
			public void onStart() {

			}
		});



	}

	private void initDetails() {
		new OkHttpUtil(this).get("http://api.example:8888/app/information/findInformationInfoDetail?id=" + id + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String result) throws JSONException {
				Log.e("资讯图册详情", "===========" + result);
				JSONObject object = new JSONObject(result);
				JSONObject object1 = object.getJSONObject("result");
				collectionId = object1.getString("collectionId");
				informationId = object1.getString("id");
				String isCollection = object1.getString("isCollection");
				if ("0".equals(isCollection)) {
					commentLayoutImgCollection.setImageResource(R.mipmap.sc_bar);
					shoucang = "1";
				} else if ("1".equals(isCollection)) {
					commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
					shoucang = "2";
				}
				imgDetailsPagerTvContext.setText("详情");
				// atlasContent holds a JSON array encoded as a string, so it is parsed a second
				// time. Each element needs "photo" and "content"; a missing key makes getString
				// throw JSONException, and the rest of this callback then does not run.
				String atlasContent = object1.getString("atlasContent");
				JSONArray array = new JSONArray(atlasContent);
				// Cleared before refilling so that the reload after a favourite toggle does not
				// duplicate pages.
				urls.clear();
				describes.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					String photo = object2.getString("photo");
					String describe = object2.getString("content");
					urls.add(photo);
					describes.add(describe);
				}
				if (array.length() == 0) {
					ToastUtils.show(ImagePagerActivity.this, "暂无图册数据");
				}
				// notifyDataSetChanged comes before setCurrentItem so that the pager knows the new
				// count before it moves to the remembered page.
				pagerAdapter.notifyDataSetChanged();
				imgDetailsViewpager.setCurrentItem(pagerPosition);
				// Sets the indicator directly from the current item and the new count, for example
				// item 0 of 4 pictures shows the arguments 1 and 4.
				String text = getString(R.string.viewpager_indicator, imgDetailsViewpager.getCurrentItem() + 1, imgDetailsViewpager.getAdapter().getCount());
				imgDetailsPagerIndicator.setText(text);

			}

			@Override
			public void onError(String result) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * The parameter is the album content id and shadows the field id.
	 */
	private void http_imgUrls(String id) {
		new OkHttpUtil(this).get("http://api.example:8888/app/homeEducationInfo/findPhotoManageInfo?atlasInfo.id=" + id, new OkHttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String result) throws JSONException {
				JSONObject object = new JSONObject(result);
				JSONObject object1 = object.getJSONObject("result");
				String content = object1.getString("content");
				// The "content" field is likewise a string holding a JSON array, handled the same
				// way as atlasContent in initDetails.
				JSONArray array = new JSONArray(content);
				urls.clear();
				describes.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					String photo = object2.getString("photo");
					String content1 = object2.getString("content");
					urls.add(photo);
					describes.add(content1);
				}
				if (array.length() == 0) {
					ToastUtils.show(ImagePagerActivity.this, "暂无图册数据");
				}
				pagerAdapter.notifyDataSetChanged();
				imgDetailsViewpager.setCurrentItem(pagerPosition);
				String text = getString(R.string.viewpager_indicator, imgDetailsViewpager.getCurrentItem() + 1, imgDetailsViewpager.getAdapter().getCount());
				imgDetailsPagerIndicator.setText(text);

			}

			@Override
			public void onError(String result) {

			}

			@Override
			public void onStart() {

			}
		});
	}

	/**
	 * Comments are always posted with type "1" and keyed by the page's id, not by informationId.
	 */
	private void http_send(String content) {
		Map<String, Object> map = new HashMap<>();
		map.put("type", "1");
		map.put("commentId", id);
		map.put("content", content);
		map.put("userInfo.id", userId);
		new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String result) throws JSONException {
				ToastUtils.show(ImagePagerActivity.this, "发送成功");
				// The input is cleared only after the server call succeeds.
				commentLayoutEdittext.setText("");
			}

			@Override
			public void onError(String result) {

			}

			@Override
			public void onStart() {

			}
		});
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved here and read back in onCreate, though the loads still have to complete before
		// that page can be shown.
		outState.putInt(STATE_POSITION, imgDetailsViewpager.getCurrentItem());
	}


	/**
	 * Because it is a FragmentStatePagerAdapter, fragments for pages far off screen are destroyed
	 * and only their saved state is kept.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<String> fileList;
		public ArrayList<String> describes;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList, ArrayList<String> describes) {
			super(fm);
			this.fileList = fileList;
			this.describes = describes;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList.get(position);
			// describes must be at least as long as fileList; both loaders add to them in pairs,
			// so their sizes match.
			return ImageDetailFragment.newInstance(url, describes.get(position));
		}

		/**
		 * POSITION_NONE makes the pager discard and rebuild every fragment on each
		 * notifyDataSetChanged.
		 */
		@Override
		public int getItemPosition(Object object) {
			//防止viewpager刷新无效
			return PagerAdapter.POSITION_NONE;
		}
	}


	@Override
	public void onClick(View view) {

	}

	@OnClick({R.id.comment_layout_img_praise, R.id.comment_layout_img_collection, R.id.img_details_pager_img_left})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// This icon opens the comment list for the current id.
			case R.id.comment_layout_img_praise:
				if (!StringUtil.isNull(userId)) {
					Intent intent = new Intent(ImagePagerActivity.this, MoreCommentActivity.class);
					intent.putExtra("commentId", id);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ImagePagerActivity.this, LoginActivity.class);
					// Forwards the original extras, so that the id and TYPE that opened this
					// screen go along to the login screen.
					intent.putExtras(getIntent());
					intent.putExtra("Where", "imagePager");
					startActivity(intent);
				}
				break;
			case R.id.comment_layout_img_collection:
				if (!StringUtil.isNull(userId)) {
					http_collection();
				} else {
					Intent intent = new Intent(ImagePagerActivity.this, LoginActivity.class);
					intent.putExtras(getIntent());
					intent.putExtra("Where", "imagePager");
					startActivity(intent);
				}
				break;
			case R.id.img_details_pager_img_left:
				finish();
				break;
		}
	}

	/**
	 * TYPE is sent as both type and classType. addType comes from shoucang, so a tap before the
	 * details load sends "".
	 */
	private void http_collection() {
		Map<String, Object> map = new HashMap<>();
		map.put("type", type);
		map.put("classType", type);
		map.put("collectionId", informationId);
		map.put("userInfo.id", userId);
		map.put("addType", shoucang);
		map.put("ids", collectionId);
		new OkHttpUtil(this).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
			@Override
			public void onSuccess(String result) throws JSONException {
				// The message is picked from shoucang as it was before the request; the reload
				// below then resets shoucang and the icon from the server.
				if ("1".equals(shoucang)) {
					ToastUtils.show(ImagePagerActivity.this, "收藏成功");
				} else {
					ToastUtils.show(ImagePagerActivity.this, "取消收藏");
				}
				if ("1".equals(type)) {
					initDetails();
				} else if ("4".equals(type)) {
					inithomeDetails();
				}
			}

			@Override
			public void onError(String result) {

			}

			@Override
			public void onStart() {

			}
		});
	}

}
