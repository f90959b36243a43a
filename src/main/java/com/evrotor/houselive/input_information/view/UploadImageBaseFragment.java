/*
 * Keeps a list of image slots for a form, shows them as square thumbnails in a GridLayout, and
 * uploads photos the user takes. A subclass calls addPicIntoGrid to build the grid. A picked photo
 * goes to tryUploadImage, which posts it. On success it finds the target cell through
 * getCurrentImageView, shows a compressed copy, and binds the server's temporary storage id into
 * the slot list through bindImageList. When that adds a slot, onUploadImageSuccess lets the
 * subclass append a new add button. Cell tags link the grid, the request codes and the thumbnail
 * cache that redraws slots with no server id.
 */
package com.evrotor.houselive.input_information.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.apphook.commons.ImageLoaderWrapper;
import com.evrotor.apphook.utils.FileUtils;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.input_information.model.ImageFormInfo;
import com.evrotor.houselive.input_information.model.UploadResponseInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public abstract class UploadImageBaseFragment<T extends BaseActivity> extends BaseFragment<T> {


    /**
     * Slot list shared by the grid, the uploads and subclasses; always read it through
     * getImageItemList, which creates it on first use.
     */
    private List<ImageFormInfo> imageItemList = null;
    /**
     * Compressed thumbnails of uploaded photos, keyed by the cell's tag string and created on the
     * first successful upload; they redraw slots that have no server id yet.
     */
    protected Map<String, Bitmap> tmpImageMap = null;

    protected boolean fixImages = false;
    /**
     * When set, every image URL built here carries from=history.
     */
    protected boolean isSupplements = false;

    public synchronized List<ImageFormInfo> getImageItemList() {
        return imageItemList == null ? imageItemList = new ArrayList<>() : imageItemList;
    }


    //绑定照片到在提交表单的时候所需的类
    private long bindImageList(UploadResponseInfo info, int requestcode) {
        // Folds the request code into a list index, then either fills the slot already at that
        // index or appends a new one when the list is shorter. For example, code 23 becomes 3:
        // with four or more slots the item at index 3 is updated, otherwise a new item is
        // appended. The slot's own id is returned.
        long imgId;

        // A negative request code binds nothing and returns -1, and no slot is added.
        if (requestcode < 0)
            imgId = -1;
        else {
            // 20-29 和 30 以上的请求码折算成列表下标
            if (requestcode >= 20 && requestcode < 30)
                requestcode %= 20;
            // Codes of 30 and up keep only their remainder by 30, so 34 maps to 4 and 65 to 5.
            if (requestcode >= 30)
                requestcode %= 30;

            ImageFormInfo item;
            if (getImageItemList().size() > requestcode) {
                item = getImageItemList().get(requestcode);
            } else {
                item = new ImageFormInfo();
                getImageItemList().add(item);
            }
            item.setTmpStorageId(info.getTmpStorageId());
            item.setIndex(requestcode);
            imgId = item.getId();
        }
        return imgId;
    }

    public void addPicIntoGrid(GridLayout girdView, int maxCount, View.OnClickListener listener) {
        addPicIntoGrid(girdView, maxCount, listener, true);
    }

    public void addPicIntoGrid(GridLayout girdView, int maxCount, View.OnClickListener listener, boolean showAddImg) {

        // 48dp converted to pixels for the current screen; this is the base cell size.
        int rawWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, getResources().getDisplayMetrics());


        int childCount = girdView.getChildCount();
        // A non-empty slot list with an empty grid means saved slots must be drawn first. So cells
        // are rebuilt before the add button is considered, and childCount is read again
        // afterwards.
        if (getImageItemList().size() > 0 && childCount == 0) {
            relayoutWithNetworkImages(girdView, listener, rawWidth, showAddImg);
            childCount = girdView.getChildCount();
        }
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();

        // Once maxCount cells exist, no add button is placed.
        if (childCount < maxCount) {
            //如果图片数量小于容纳当前一行大小 就要扩大width
            if (childCount >= 3)
                rawWidth = rawWidth * 3 / 4;
            // From three cells on, the cell shrinks to three quarters, e.g. 144 px becomes 108.
            params.width = rawWidth;
            params.height = rawWidth;
            // When the cell count equals this threshold, the existing cells get new params with
            // explicit columns 0..n-1 and the smaller size, so earlier full-size cells match the
            // shrunk ones. The threshold is 3 with the add button and 4 without it.
            int splintCount = showAddImg ? 3 : 4;
            if (childCount == splintCount) {
                for (int i = 0; i < childCount; i++) {
                    GridLayout.LayoutParams temp = new GridLayout.LayoutParams();
                    temp.columnSpec = GridLayout.spec(i, 1);
                    temp.height = rawWidth;
                    temp.width = rawWidth;
                    View view = girdView.getChildAt(i);
                    view.setLayoutParams(temp);
                }
            }

            if (showAddImg) {
                // Three columns below three cells and five after, paired with the big and small
                // add icons.
                int columnCount = childCount < 3 ? 3 : 5;
                ImageView addImageView = new ImageView(activity);
                int drawableId = (childCount < 3) ? R.mipmap.ic_add_big : R.mipmap.ic_add_small;
                girdView.setColumnCount(columnCount);
                addImageView.setImageResource(drawableId);
                // The add button's tag is its position, prefixed by the grid's tag string when
                // there is one; subclasses find the cell again by this tag.
                if (girdView.getTag() != null)
                    addImageView.setTag(girdView.getTag().toString() + childCount);
                else
                    addImageView.setTag(childCount);
                addImageView.setLayoutParams(params);
                addImageView.setPadding(5, 5, 5, 5);
                addImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addImageView.setOnClickListener(listener);
                girdView.addView(addImageView);
            }

        }
    }

    /**
     * Adds one cell per slot, tagged with its position (prefixed like the add button) and using
     * the same 3/4 shrink and column rules. Slots with a positive id load from the server URL at
     * cell size. Others fall back to the cached thumbnail under the cell's tag, or stay blank.
     * Cells react to taps only when the add button is shown.
     */
    private void relayoutWithNetworkImages(GridLayout girdView, View.OnClickListener listener, int rawWidth, boolean showAddImg) {
        int curCount = getImageItemList().size();
        if (curCount >= 3)
            rawWidth = rawWidth * 3 / 4;
        for (int i = 0; i < curCount; i++) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();

            params.height = rawWidth;
            params.width = rawWidth;
            int columnCount = curCount < 3 ? 3 : 5;
            ImageView imageView = new ImageView(activity);
            girdView.setColumnCount(columnCount);
            if (girdView.getTag() != null)
                imageView.setTag(girdView.getTag().toString() + i);
            else {
                imageView.setTag(i);
            }
            imageView.setLayoutParams(params);
            imageView.setPadding(5, 5, 5, 5);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (showAddImg)
                imageView.setOnClickListener(listener);
            girdView.addView(imageView);

            if (getImageItemList().get(i).getId() > 0) {
                ImageLoaderWrapper.disPlayImageReSize(imageView, createLoadImageUrl(String.valueOf(getImageItemList().get(i).getId()), isSupplements ? "history" : null), rawWidth, rawWidth);
            } else if (tmpImageMap != null && tmpImageMap.containsKey(imageView.getTag().toString())) {
                imageView.setImageBitmap(tmpImageMap.get(imageView.getTag().toString()));
            }
        }
    }


    /**
     * Writes the bitmap to a file named tmp.png and posts it as image/png. If the file can't be
     * written, no request is made and the callback's failure is called with a null error.
     */
    private void uploadImage(Bitmap bitmap, RestCallBack<UploadResponseInfo> callback) {
        String path = FileUtils.writeBitmapToFile(activity, "tmp.png", bitmap);
        if (path != null) {
            TypedFile typedFile = new TypedFile("image/png", new File(path));
            BaseApp.getApp().getService().uploadFormImage(typedFile, callback);
        } else {
            callback.failure(null);
        }
    }

    /**
     * Example: id 42 with from "history" gives <endpoint>/v1/image/42?t=<token>&from=history. The
     * endpoint comes from the houselive.endpoint system property, with a built-in default. An
     * empty or null from adds no parameter. Picasso invalidation must build this same string to
     * hit the cached entry.
     */
    protected String createLoadImageUrl(String id, String from) {
        String tmp = System.getProperty("houselive.endpoint", "https://www.appserver.example/api") + "/v1/image/" + id + "?t=" + DataSerializeHelper.getAccessToken(activity);
        if (!StringUtils.isEmpty(from)) tmp = tmp + "&from=" + from;
        return tmp;
    }

    /**
     * The progress dialog opened here is closed on both outcomes. On success, if no cell answers
     * the request code, nothing is cached or bound and only an error is logged.
     */
    protected void tryUploadImage(final int requestCode, final Bitmap bitmap) {
        activity.showProgressDialog();
        uploadImage(bitmap, new RestCallBack<UploadResponseInfo>() {

            @Override
            protected void onFail(RetrofitError error) {
                activity.dismissProgressDialog();
                activity.showToast(R.string.upload_image_faild);
            }

            @Override
            public void success(UploadResponseInfo responseInfo,
                                Response response) {
                activity.dismissProgressDialog();
                ImageView imageView = getCurrentImageView(requestCode);
                if (imageView != null) {
                    if (tmpImageMap == null)
                        tmpImageMap = new TreeMap<>();
                    Bitmap tmpbitmap = compressImage(bitmap);

                    tmpImageMap.put(imageView.getTag().toString(), tmpbitmap);
                    imageView.setImageBitmap(tmpbitmap);

                    // The slot count is taken before binding, so growth of the list tells a new
                    // slot from a retaken one.
                    int slots = getImageItemList().size();
                    long imgId = bindImageList(responseInfo, requestCode);
                    // A new slot gets another add button; a retaken slot saved on the server has
                    // its cached image invalidated so the new photo shows.
                    if (getImageItemList().size() > slots)
                        onUploadImageSuccess();
                    else if (imgId > 0)
                        Picasso.with(activity).invalidate(createLoadImageUrl(String.valueOf(imgId), isSupplements ? "history" : null));

                } else {
                    Log.e("UploadImageBaseFragment", "imageview can't be null");
                }
            }
        });
    }

    /**
     * Re-encodes as JPEG at quality 30. While the result is 11 KB or more (whole kilobytes above
     * 10), it tries 15, 10, 5 and finally 0, stopping at the first small enough. The bytes are
     * decoded back to a Bitmap, so the pixel size is kept and only quality drops.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 30, baos);// 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        int options = 20;
        while (baos.toByteArray().length / 1024 > 10 && options > 0) { // 循环判断如果压缩后图片是否大于10kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 5;// 每次都减少5
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    public boolean isFixImages() {
        return fixImages;
    }

    public void setFixImages(boolean fixImages) {
        this.fixImages = fixImages;
    }

    /**
     * Returns the cell for a request code, or null; with null, a successful upload leaves no trace
     * in the grid or the slot list.
     */
    public abstract ImageView getCurrentImageView(int requestCode);

    /**
     * Called only when an upload appended a new slot to the list.
     */
    public abstract void onUploadImageSuccess();


}
