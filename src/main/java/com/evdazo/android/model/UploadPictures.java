package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.PictureBean;
import com.evdazo.android.factory.RetrofitFactory;
import com.evdazo.android.listener.UploadingListener;
import com.evdazo.android.util.DESUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadPictures extends Subscriber{
	
	private final UploadingListener listener;

	public UploadPictures(UploadingListener listener) {
		this.listener = listener;
	}

	public void uploadPictures(HashMap<String,String> map,File file){
		try {
            // The form field name and the filename are both "file", so the file's real name is not
            // sent.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", "file", RequestBody.create(MediaType.parse("image/*"), file));
            // The data part holds the parameters encrypted with the same key that is used to
            // decrypt the response.
            MultipartBody.Part dataBody = MultipartBody.Part.createFormData("data", DESUtil.encrypt(BaseRequest.getGson().toJson(map), "DES_KEY_PLACEHOLDER"));
            
            // A service is created on each call from RetrofitFactory's Retrofit, using the nested
            // multipart interface rather than the package's JSON RequestInterface.
            RetrofitFactory.getRetrofit().create(RequestInterface.class)
            .uploadImage(dataBody,body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(this);
        } catch (Exception e) {
            // If building the parts fails, for example while encrypting, the trace is printed and
            // no listener callback follows.
            e.printStackTrace();
        }
	}
	
	/**
	 * Inside this class, the simple name RequestInterface refers to this nested type, not to the
	 * package-level interface of the same name.
	 */
	public interface RequestInterface{
		@Multipart
        @POST("interfaceservice/setheadimg")
        Observable<ResponseBody> uploadImage(@Part MultipartBody.Part dataBody,@Part MultipartBody.Part body);
	}
	
	public void handleUploadResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			Log.e("TAG",decrypt);
			// Parsed directly with BaseRequest's Gson rather than with JsonParser.
			PictureBean bean = BaseRequest.getGson().fromJson(decrypt, PictureBean.class);
			listener.onUploadSuccess(bean);
		} catch (Exception e) {
			// Errors here are only printed; onUploadFailed fires only for errors from the stream.
			e.printStackTrace();
		}
	}

	@Override
	public void onCompleted() {
		listener.onUploadDone();
	}

	@Override
	public void onError(Throwable e) {
		listener.onUploadFailed(e);
	}

	@Override
	public void onNext(Object t) {
		handleUploadResponse((ResponseBody)t);
	}

}
