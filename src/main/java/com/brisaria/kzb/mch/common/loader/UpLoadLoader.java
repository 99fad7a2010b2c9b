/*
 * Uploads an image file as a multipart POST and sends the folder prefix, business type and the
 * stored user's token as query parameters. The two UpLoad overloads build the same request and
 * response chain; one takes a path and the other a File. The inherited observe wraps the Retrofit
 * call. A map step then turns isSuccess codes 2 and 3 into TimeOut and Fault errors, and
 * AutoLoginLoad decides on retries.
 */
package com.brisaria.kzb.mch.common.loader;

import android.util.ArrayMap;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.common.http.TimeOut;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * 文件上传
 */
public class UpLoadLoader extends ObjectLoader{

	private UpLoadService upLoadService;
	//设置默认超时时长
	private static final int DEFAULT_TIME_OUT = 10;
	//设置默认读取超时时长
	private static final int DEFAULT_READ_TIME_OUT = 15;

	private Retrofit mRetrofit;

	public UpLoadLoader(){
		upLoadService = EncryptRetrofitServiceManager.getInstance().create(UpLoadService.class);
	}

	/**
	 * 图片文件上传传路径
	 * @param prefixFolder
	 * @param path
	 * @return
	 */
	public Observable<BaseResponse<String>> UpLoad(String prefixFolder, String type, String path){
		File imageFile = null;
		// new File throws only for a null path. In that case this method returns null instead of
		// an Observable, so callers must check before subscribing.
		try {
			imageFile = new File(path);
		} catch (Exception e) {
			return null;
		}
		// 此处Path也是文件路径
		RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
		// With no saved User the token stays empty, and utk is still sent with an empty value.
		String token = "";
		User user = ObjectUtils.getObject(new User());
		if(user!=null){
			token = user.getToken();
		}
		Map<String,String> map = new ArrayMap<>();
		map.put("prefixFolder",prefixFolder);
		map.put("fileBizType",type);
		map.put("utk",token);
		// The token is read once, when this Observable is built, and is not read again at
		// subscription time.
		return observe(upLoadService.UpLoad(map,body))
				.map(new Function<BaseResponse<String>, BaseResponse<String>>() {
					@Override
					public BaseResponse<String> apply(BaseResponse<String> baseResponse) throws Exception {
						// isSuccess returns a code rather than a boolean. Code 2 becomes TimeOut,
						// and code 3 becomes a Fault carrying the response code and description.
						// Any other value passes downstream unchanged inside the BaseResponse.
						if(baseResponse.isSuccess() == 2){
							throw new TimeOut(baseResponse.getRespDesc());
						}
						if(baseResponse.isSuccess() == 3){
							throw new Fault(baseResponse.getRespCode(),baseResponse.getRespDesc());
						}
						return baseResponse;
					}
				})
				.retryWhen(new AutoLoginLoad());
	}

	/**
	 * 图片文件上传
	 * @param prefixFolder
	 * @param imageFile
	 * @return
	 */
	public Observable<BaseResponse<String>> UpLoad(String prefixFolder, String type, File imageFile){
		RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
		String token = "";
		User user = ObjectUtils.getObject(new User());
		if(user!=null){
			token = user.getToken();
		}
		Map<String,String> map = new ArrayMap<>();
		map.put("prefixFolder",prefixFolder);
		map.put("fileBizType",type);
		map.put("utk",token);
		return observe(upLoadService.UpLoad(map,body))
				.map(new Function<BaseResponse<String>, BaseResponse<String>>() {
					@Override
					public BaseResponse<String> apply(BaseResponse<String> baseResponse) throws Exception {
						if(baseResponse.isSuccess() == 2){
							throw new TimeOut(baseResponse.getRespDesc());
						}
						if(baseResponse.isSuccess() == 3){
							throw new Fault(baseResponse.getRespCode(),baseResponse.getRespDesc());
						}
						return baseResponse;
					}
				})
				.retryWhen(new AutoLoginLoad());
	}

	public interface UpLoadService {

		/**
		 * 图片文件上传
		 * @param map
		 * @param file
		 * @return
		 */
		@Multipart
		@POST("/kzb-open/file/fileUploadWithImg")
		Observable<BaseResponse<String>> UpLoad(@QueryMap Map<String,String> map, @Part("file\"; filename=\"image.jpg") RequestBody file);
	}
}
