/*
 * Collects and submits a re-check for an order appeal. The screen shows the order passed in the
 * Intent and takes the bought count, paid amount, a description and, for lost-order cases, an
 * order number, along with picked screenshots shown in a grid. On submit, the fields are checked
 * and one storage key is built per picked picture before upload tokens are requested from
 * AppPresenter. onUploadTokenListSuccess then uploads every file. Once each upload has added its
 * link to picList, OrderPresenter submits the re-check; success posts event 5 and closes the
 * screen. picVoList is shared by the grid adapter and the submit path.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.app.ui.common.HHUploadManager;
import com.valmevo.app.ui.view.user.IUploadView;
import com.valmevo.app.ui.view.user.order.IOrderAppealReCheckView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.util.DecimalInputFilter;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.PhotoUtil;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.edittext.HHEditText;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 申诉复核
 *
 */
public class OrderFuHeActivity extends BaseActivity implements IUploadView, IOrderAppealReCheckView {

	@Bind(R.id.iv_pic)
	HHImageView ivPic;

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_time)
	TextView tvTime;
	@Bind(R.id.tv_diudan)
	TextView tvDiudan;

	@Bind(R.id.tv_order_id)
	TextView tvOrderId;
	@Bind(R.id.edt_order_id)
	HHEditText edtOrderId;
	@Bind(R.id.edt_buy_num)
	HHEditText edtBuyNum;
	@Bind(R.id.edt_buy_price)
	HHEditText edtBuyPrice;
	@Bind(R.id.edt_des)
	HHEditText edtDes;
	@Bind(R.id.gv_pic)
	GridView gvPic;

	/**
	 * Set from order.getOId() in onInit. It is used both in the upload keys and in the submission.
	 */
	private Long orderId;
	/**
	 * True when the order's em value is non-empty. The order number field is then shown, required
	 * by onClick and passed to the submission.
	 */
	private boolean diuDan;

	/**
	 * Grid model: starts as [add tile, demo tile], and each picked picture is added at the front.
	 * After two picks, for example, it reads [pic2, pic1, add, demo].
	 */
	private LinkedList<PicVo> picVoList = new LinkedList<>();
	private PicGvAdapter picGvAdapter;

	/**
	 * uploadKeyList and uploadPicList are parallel by index, so key i names the upload of path i.
	 * picList collects access links in the order the uploads complete.
	 */
	private ArrayList<String> uploadKeyList = new ArrayList<>();
	private List<String> uploadPicList = new ArrayList<>();
	private ArrayList<String> picList = new ArrayList<>();

	@OnClick(R.id.btn_submit)
	public void onClick() {

		// The checks run in this order, and the first one that fails shows its tip and stops the
		// submit.
		if (diuDan && StringUtil.isEmpty(edtOrderId.getText().toString().trim())) {
			showTip("请填写您的订单号");
			return;
		}

		if (StringUtil.isEmpty(edtBuyNum.getText().toString().trim())) {
			showTip("请填写您购买的件数");
			return;
		}

		if (StringUtil.isEmpty(edtBuyPrice.getText().toString().trim())) {
			showTip("请填写您支付的金额");
			return;
		}

		String desStr = getDes();
		if (StringUtil.isEmpty(desStr)) {
			showTip("请输入您的描述");
			return;
		}

		// The limit applies to the trimmed text returned by getDes.
		if(desStr.length()>200){
			showTip("描述长度太长");
			return;
		}
		// Rebuilt on every submit from the current grid, so pictures removed since an earlier
		// attempt are not uploaded and the tiles are skipped.
		uploadPicList.clear();
		for (PicVo itemVo : picVoList) {
			if (itemVo.type == PicVo.TYPE_PIC) {
				uploadPicList.add((String) itemVo.value);
			}
		}

		if (uploadPicList.isEmpty()) {
			showTip("请先上传订单截图");
		} else {
			uploadKeyList = new ArrayList<>();
			for (int i = 0; i < uploadPicList.size(); i++) {
				// The time and the index are joined as text, not added. With orderId 42, millis
				// 1000 and i = 1, the key is img_order_42_10001.png, which keeps the keys within
				// one submit distinct.
				String key = String
						.format("img_order_%s_%s.png", "" + orderId, "" + System.currentTimeMillis() + i);
				uploadKeyList.add(key);
			}
			AppPresenter appPresenter = new AppPresenter();
			// The result comes back through onUploadTokenListSuccess or onUploadTokenFailure.
			appPresenter.setUploadView(this).requestUploadTokens(this, uploadKeyList);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a picked image with a result is handled. If the URI cannot be resolved to a local
		// path, a tip is shown and nothing is added.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PhotoUtil.REQUEST_PICK_IMAGE:
					if (data != null) {
						String imgpath = null;
						try {
							imgpath = HHUploadManager.getRealPathFromURI(this, data.getData());
						} catch (Exception e) {
							showTip("请选择本地图片");
							return;
						}
						// Adding at the front keeps the add and demo tiles at the end of the grid.
						PicVo picVo = new PicVo(PicVo.TYPE_PIC, imgpath);
						picVoList.addFirst(picVo);
						picGvAdapter.refresh();
					}
					break;
				default:
					break;
			}
		}
		// The base class sees every result, including those not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPreBind() {
		setContentView(R.layout.activity_order_fuhe);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Expects the Intent to carry a Parcelable order under the key "order".
		initActionBar("提交复核");

		// The price field goes through DecimalInputFilter on every edit.
		edtBuyPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
		Order order = getIntent().getParcelableExtra("order");

		orderId = order.getOId();
		if (HHApplication.showBrand) {
			tvTitle.setText(String.format("【%s】%s", order.getBrandName(), order.getTitle()));
		} else {
			tvTitle.setText(order.getTitle());
		}
		ImageLoader.display(ivPic, order.getPicUrl());

		// An empty em marks a normal re-check, where the order number is shown as read-only text
		// and its edit field is hidden. Otherwise it is a lost-order re-check, where the number is
		// prefilled in the editable field.
		if (StringUtil.isEmpty(order.getEm())) {
			tvTime.setText(DateUtil.format(order.getCreateTime(), "yyyy-MM-dd") + "记录");
			tvOrderId.setText("订单编号：" + order.getOrderId());

			edtOrderId.setVisibility(View.GONE);
			edtBuyNum.setText(order.getBuyNum() + "");
			edtBuyPrice.setText(order.getPayPriceStr() + "");
			diuDan = false;
		} else {
			tvTime.setText(DateUtil.format(order.getCreateTime(), "yyyy-MM-dd") + "记录(丢单复查)");
			edtOrderId.setText(order.getOrderId());
			edtBuyNum.setText(order.getBuyNum() + "");
			edtBuyPrice.setText(order.getPayPriceStr() + "");
			diuDan = true;
		}


		// The two fixed tiles are added before the adapter is attached, so the first layout
		// already shows them.
		picGvAdapter = new PicGvAdapter();
		picVoList.add(new PicVo(PicVo.TYPE_ADD, ""));
		picVoList.add(new PicVo(PicVo.TYPE_VIEW_DEMO, ""));

		gvPic.setAdapter(picGvAdapter);
	}

	@Override
	public void onUploadTokenFailure(ApiError apiError) {
		showTip(apiError.getErrorMsg());
	}

	@Override
	public void onUploadTokenSuccess(UploadToken uploadToken) {

	}

	/**
	 * Reads uploadTokenList by the index of uploadPicList, so the tokens are expected in the same
	 * order and count as the keys sent in onClick.
	 */
	@Override
	public void onUploadTokenListSuccess(List<UploadToken> uploadTokenList) {
		showLoadingDialog();
		picList.clear();
		for (int i = 0; i < uploadPicList.size(); i++) {
			final UploadToken uploadToken = uploadTokenList.get(i);
			Logger.d(uploadToken.getUploadToken() + " " + uploadToken.getAccessLink());
			HHUploadManager.uploadPic(uploadToken.getUploadToken(), uploadPicList.get(i), uploadKeyList.get(i),
					new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo rinfo, JSONObject response) {
							// A failed upload closes the dialog and shows a tip, but the other
							// uploads keep going. picList can then no longer reach the full size,
							// so that round never submits.
							if (!rinfo.isOK()) {
								closeLoadingDialog();
								showTip("图片上传失败");
								return;
							}
							// Submission fires only once picList has one entry per picture, which
							// happens on the last upload to succeed.
							picList.add(uploadToken.getAccessLink() + key);
							if (picList.size() == uploadPicList.size()) {
								OrderPresenter orderPresenter = new OrderPresenter();
								orderPresenter.setOrderAppealReCheckView(OrderFuHeActivity.this)
										.submitAppealReCheck(OrderFuHeActivity.this, OrderAppealActivity.ORDER_TYPE_RECHECK, orderId, picList,
												edtOrderId.getText().toString().trim(),
												edtBuyNum.getText().toString().trim(),
												edtBuyPrice.getText().toString().trim(), diuDan);
							}
						}
					});
		}
	}

	@Override
	public void onSubmitAppealReCheckFailure(ApiError apiError) {
		showTip(apiError.getErrorMsg());
	}

	/**
	 * Event 5 is the one OrderListFragment listens for in order to reload its first page.
	 */
	@Override
	public void onSubmitAppealReCheckSuccess(Void aVoid) {
		showTip("提交成功");
		EventInfo.postEvent(5, null);
		close();
	}

	/**
	 * Also used by onClick for the empty check and the length check.
	 */
	@Override public String getDes() {
		return edtDes.getText().toString().trim();
	}

	/**
	 * One grid cell: type picks how the cell is drawn. value is a local file path for TYPE_PIC and
	 * an empty string for the two tiles.
	 */
	public class PicVo {

		public final static int TYPE_ADD = 0;
		public final static int TYPE_PIC = 1;
		public final static int TYPE_VIEW_DEMO = -1;
		int type;
		Object value;

		public PicVo(int type, Object value) {
			this.type = type;
			this.value = value;
		}
	}

	/**
	 * Reads picVoList directly, so refresh must be called after every change to that list.
	 */
	class PicGvAdapter extends BaseAdapter {

		public void refresh() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return ListUtils.getSize(picVoList);
		}

		@Override
		public Object getItem(int position) {
			return ListUtils.getItem(picVoList, position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled. A new row stores its ViewHolder as the tag, and a reused row gets
			// its holder back from that tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(OrderFuHeActivity.this)
						.inflate(R.layout.item_appeal_recheck_layout, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			PicVo picVo = picVoList.get(position);
			// Each of the three cell types leaves exactly one of upload, demo or
			// picture-with-remove visible and hides the rest.
			if (picVo.type == PicVo.TYPE_ADD) {
				viewHolder.llUpload.setVisibility(View.VISIBLE);
				viewHolder.ivPic.setVisibility(View.GONE);
				viewHolder.tvViewDemo.setVisibility(View.GONE);
				viewHolder.btnRemove.setVisibility(View.GONE);

			} else {

				if (picVo.type == PicVo.TYPE_VIEW_DEMO) {
					viewHolder.tvViewDemo.setVisibility(View.VISIBLE);
					viewHolder.llUpload.setVisibility(View.GONE);
					viewHolder.ivPic.setVisibility(View.GONE);
					viewHolder.btnRemove.setVisibility(View.GONE);
				} else {
					viewHolder.btnRemove.setVisibility(View.VISIBLE);
					viewHolder.llUpload.setVisibility(View.GONE);
					viewHolder.tvViewDemo.setVisibility(View.GONE);
					viewHolder.ivPic.setVisibility(View.VISIBLE);
					// value is a local path, so the file scheme is prefixed for ImageLoader.
					ImageLoader.display(viewHolder.ivPic, "file://" + picVo.value);
				}
			}

			viewHolder.llUpload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The list always holds the two tiles, so a size of 5 means 3 pictures, which
					// is the limit the tip states.
					if (picVoList.size() == 5) {
						showTip("最多上传3张图片");
						return;
					}
					PhotoUtil.pickImage(OrderFuHeActivity.this);
				}
			});
			viewHolder.tvViewDemo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					H5Navigator.openH5(OrderFuHeActivity.this, H5Navigator.orderDemoUrl);
				}
			});
			// The listener is set again on every getView, so the position it captures matches the
			// row's current binding. Only picture cells show this button.
			viewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					picVoList.remove(position);
					refresh();
				}
			});

			return convertView;
		}

		class ViewHolder {

			@Bind(R.id.iv_pic)
			HHImageView ivPic;
			@Bind(R.id.ll_upload)
			LinearLayout llUpload;
			@Bind(R.id.tv_view_demo)
			TextView tvViewDemo;
			@Bind(R.id.box)
			LinearLayout box;
			@Bind(R.id.btn_remove)
			ImageView btnRemove;

			ViewHolder(View convertView) {
				ButterKnife.bind(this, convertView);
			}
		}
	}
}
