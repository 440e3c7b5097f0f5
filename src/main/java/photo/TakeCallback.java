package photo;

import android.net.Uri;

import com.sl.utakephoto.exception.TakeException;

import java.util.List;

/**
 * @desc 拍摄结果回调
 */
public interface TakeCallback {

    /**
     * 拍摄结果返回
     */
    void onSuccess(List<Uri> resultUriList);

    /**
     * 上层用户取消拍摄
     */
    void onCancel();

    /**
     * 拍摄失败
     */
    void onFail(TakeException e);

}
