/*
 * Collects a trimmed description and up to three gallery pictures for one order. onClick validates
 * the input and asks AppPresenter for one upload token per generated key. onUploadTokenListSuccess
 * then uploads each picture and gathers the access links for OrderPresenter. The picture grid
 * renders picVoList, where picked pictures sit ahead of a fixed add tile and demo tile. The
 * presenters report back through the upload and appeal-view callbacks, and a successful submit
 * posts an event and closes the screen.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter2.OrderPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.app.ui.common.HHUploadManager;
import com.valmevo.app.ui.view.user.IUploadView;
import com.valmevo.app.ui.view.user.order.IOrderAppealReCheckView;
import com.valmevo.support.ImageUtil;
import com.valmevo.support.error.ApiError;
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
 * Screen for sending a recheck or an appeal on one order: a description plus at least one
 * screenshot. Pictures are uploaded first, and the order request is sent once every upload has
 * succeeded.
 */
public class OrderAppealActivity extends BaseActivity implements
        IUploadView,
        IOrderAppealReCheckView {
    /**
     * These are values of the type extra, which onInit reads to choose the title and tip label.
     * Recheck is the default when the extra is absent, and orderId falls back to 0.
     */
    public static final int ORDER_TYPE_RECHECK = 1; //复核
    public static final int ORDER_TYPE_APPEAL = 2; //申诉

    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.edt_des)
    HHEditText edtDes;
    @Bind(R.id.gv_pic)
    GridView gvPic;

    private int type;
    private long orderId;

    /**
     * Holds the grid model: picked pictures first, then the add tile and the demo tile. Its size
     * minus two is therefore the number of pictures.
     */
    private LinkedList<PicVo> picVoList = new LinkedList<>();
    private PicGvAdapter picGvAdapter;
    /**
     * uploadPicList, uploadKeyList and the token list are index-aligned, so entry i of each
     * belongs to the same picture. picList receives access links in the order the uploads
     * complete.
     */
    private ArrayList<String> uploadKeyList = new ArrayList<>();
    private List<String> uploadPicList = new ArrayList<>();
    private ArrayList<String> picList = new ArrayList<>();

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The checks run in order: an empty trimmed description, more than 200 characters, then no
        // picture. Each failure shows a tip and stops before any network call.
        final String des = getDes();
        if (StringUtil.isEmpty(des)) {
            showTip("请输入您的描述");
        } else if (des.length() > 200) {
            showTip("描述长度太长");
        } else {
            // The list is rebuilt from the grid on every tap, skipping the add and demo tiles, so
            // it reflects any removals. The String cast holds because TYPE_PIC entries are created
            // with a file path.
            uploadPicList.clear();
            for (PicVo vo : picVoList) {
                if (vo.type == PicVo.TYPE_PIC) {
                    uploadPicList.add((String) vo.value);
                }
            }

            if (uploadPicList.isEmpty()) {
                showTip("请先上传订单截图");
            } else {
                //获取uploadKeyList
                uploadKeyList = new ArrayList<String>();
                for (int i = 0; i < uploadPicList.size(); i++) {
                    // For example, orderId 42, time 1700 ms and i 1 give img_order_42_17001.png.
                    // The time is read on each iteration, and the index suffix keeps keys distinct
                    // when the time doesn't change.
                    String key = "" + orderId;
                    key = String.format("img_order_%s_%s.png", key, System.currentTimeMillis() + "" + i);
                    uploadKeyList.add(key);
                }

                // The tokens arrive later, through onUploadTokenListSuccess or
                // onUploadTokenFailure on the view set here.
                AppPresenter presenter = new AppPresenter();
                presenter.setUploadView(this).requestUploadTokens(this, uploadKeyList);
            }
        }
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_order_appeal_recheck);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", ORDER_TYPE_RECHECK);
        orderId = intent.getLongExtra("orderId", 0);

        if (ORDER_TYPE_RECHECK == type) {
            initActionBar("提交复核");
            tvTip.setText("复核说明");
        } else {
            initActionBar("提交申诉");
            tvTip.setText("申诉说明");
        }
        picGvAdapter = new PicGvAdapter();
        // The grid starts with only the two fixed tiles; onActivityResult inserts pictures ahead
        // of them.
        picVoList.add(new PicVo(PicVo.TYPE_ADD, ""));
        picVoList.add(new PicVo(PicVo.TYPE_VIEW_DEMO, ""));
        gvPic.setAdapter(picGvAdapter);
    }

    @Override
    public void onUploadTokenSuccess(UploadToken uploadToken) {

    }

    @Override
    public void onUploadTokenListSuccess(List<UploadToken> uploadTokens) {
        // At least as many tokens as pictures are expected, matched by index; a shorter list would
        // throw on get(i). All uploads start here and can finish in any order.
        showLoadingDialog();
        picList.clear();

        //上传图片
        for (int i = 0; i < uploadPicList.size(); i++) {
            final UploadToken uploadToken = uploadTokens.get(i);
            Logger.d(uploadToken.getUploadToken() + " " + uploadToken.getAccessLink());
            HHUploadManager.uploadPic(uploadToken.getUploadToken(), uploadPicList.get(i),
                    uploadKeyList.get(i), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // A failed upload closes the dialog and returns. picList then never reaches
                    // the picture count, so nothing is submitted, and the next tap starts over
                    // from a cleared picList.
                    if (!info.isOK()) {
                        closeLoadingDialog();
                        showTip("图片上传失败");
                        return;
                    }
                    // The stored link is the token's access link with the upload key appended.
                    picList.add(uploadToken.getAccessLink() + key);
                    // Only the last upload to succeed triggers the submit, so it is sent once per
                    // batch, and not at all when one fails.
                    if (picList.size() == uploadPicList.size()) {
                        OrderPresenter presenter = new OrderPresenter();
                        presenter.setOrderAppealReCheckView(OrderAppealActivity.this)
                                .submitAppealReCheck(OrderAppealActivity.this, ORDER_TYPE_APPEAL, orderId, picList,
                                        "", "", "", false);
                    }
                }
            });
        }
    }

    @Override
    public void onUploadTokenFailure(ApiError error) {
        showTip(error.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery pick is handled; every other result goes straight to super.
        if (resultCode == RESULT_OK) {
            // 2: 从本地相册选择图片
            if (requestCode == PhotoUtil.REQUEST_PICK_IMAGE) {
                if (data != null) {
                    Uri uri = data.getData();
                    String path = null;
                    try {
                        // If the URI can't be resolved to a path, the method returns here without
                        // calling super.onActivityResult.
                        path = HHUploadManager.getRealPathFromURI(this, uri);
                    } catch (Exception e) {
                        showTip("请选择本地图片");
                        return;
                    }
                    PicVo picVo = new PicVo(PicVo.TYPE_PIC, path);
                    // addFirst keeps the add and demo tiles at the end of the grid.
                    picVoList.addFirst(picVo);
                    picGvAdapter.refresh();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSubmitAppealReCheckSuccess(Void v) {
        showTip("提交成功");
        EventInfo.postEvent(5, null);
        close();
    }

    @Override
    public void onSubmitAppealReCheckFailure(ApiError error) {
        showTip(error.getMessage());
    }

    /**
     * Returns the trimmed text of the description field. onClick validates this same value, and
     * the view interface also exposes it.
     */
    @Override
    public String getDes() {
        return edtDes.getText().toString().trim();
    }

    /**
     * 上传的Vo
     */
    public class PicVo {
        /**
         * TYPE_PIC entries hold a local file path in value, while the add and demo tiles hold an
         * empty string.
         */
        public static final int TYPE_ADD = 0;
        public static final int TYPE_PIC = 1;
        public static final int TYPE_VIEW_DEMO = -1;

        int type;
        Object value;

        public PicVo(int type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    /**
     * 上传图片的Gv
     */
    class PicGvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ListUtils.size(picVoList);
        }

        @Override
        public Object getItem(int i) {
            return ListUtils.get(picVoList, i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A holder is created once per inflated cell and is reused from the tag when the grid
            // recycles the view.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(OrderAppealActivity.this).inflate(R.layout.item_appeal_recheck_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PicVo picVo = picVoList.get(position);
            // Every branch sets all four visibilities because a recycled cell may still show the
            // state of a different tile type.
            if (picVo.type == PicVo.TYPE_ADD) {
                holder.llUpload.setVisibility(View.VISIBLE);
                holder.ivPic.setVisibility(View.GONE);
                holder.tvViewDemo.setVisibility(View.GONE);
                holder.btnRemove.setVisibility(View.GONE);
            } else if (picVo.type == PicVo.TYPE_VIEW_DEMO) {
                holder.tvViewDemo.setVisibility(View.VISIBLE);
                holder.llUpload.setVisibility(View.GONE);
                holder.ivPic.setVisibility(View.GONE);
                holder.btnRemove.setVisibility(View.GONE);
            } else {
                holder.btnRemove.setVisibility(View.VISIBLE);
                holder.llUpload.setVisibility(View.GONE);
                holder.tvViewDemo.setVisibility(View.GONE);
                holder.ivPic.setVisibility(View.VISIBLE);
                // The local path gets the file scheme prefix before display.
                ImageUtil.display(holder.ivPic, "file://" + picVo.value);
            }

            // The listeners are attached again on each bind, so they capture this cell's current
            // position.
            holder.llUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A size of 5 means three pictures plus the two fixed tiles, which matches the
                    // three-picture limit in the tip.
                    if (picVoList.size() == 5) {
                        showTip("最多上传3张图片");
                    } else {
                        PhotoUtil.pickImage(OrderAppealActivity.this);
                    }
                }
            });

            holder.tvViewDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    H5Navigator.openH5(OrderAppealActivity.this, H5Navigator.orderDemoUrl);
                }
            });

            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is removed by the position captured at bind time. refresh then
                    // rebinds every cell, so the remaining tiles pick up their new positions.
                    picVoList.remove(position);
                    refresh();
                }
            });

            return convertView;
        }

        public void refresh() {
            notifyDataSetChanged();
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

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
