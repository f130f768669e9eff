/*
 * Connects a Unity game to Huawei Mobile Services: it opens the connection, checks for updates,
 * logs the player in and sells items from a fixed in-memory catalog. All state is static, and init
 * must run first because nearly every method dereferences mActivity. A purchase builds an
 * RSA-signed request, launches payment and caches the request id in two SharedPreferences files,
 * one holding a false flag and one the product ID. On a result whose signature verifies,
 * paySuccess tells Unity and the cache entry is removed. checkPay later walks the flagged ids and
 * queries each order, delivering verified ones and keeping or dropping entries by result code.
 */
package com.norratix.huaweihmssdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.GameLoginSignUtil;
import com.huawei.android.hms.agent.game.handler.ICheckLoginSignHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.GetProductDetailsHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.unity3d.player.UnityPlayer;
import com.norratix.constants.Constants;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HuaweiControl {
	/**
	 * Filled by getProductDetails with prices in the order the service returns them, and replaced
	 * on each response that has a success list.
	 */
	private static String[] priceList;
	/**
	 * Set by init; UI work, SharedPreferences access and login all call through it, so using them
	 * before init throws a NullPointerException.
	 */
	public static Activity mActivity;
	/**
	 * Shared by both exit-dialog buttons: positive finishes the activity, then kills this process
	 * so nothing keeps running; negative does nothing and the dialog simply closes.
	 */
	static DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				mActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				break;
			}
		}
	};

	/**
	 * Connect and update-check results come back through handlers and are only logged; login is
	 * requested without waiting for them, and the catalog is then filled synchronously so
	 * ProcessPurchase works as soon as init returns.
	 */
	public static void init(final Activity activity) {
		mActivity = activity;
		// 建立华为移动服务的连接，结果返回给应用程序。
		HMSAgent.connect(mActivity, new ConnectHandler() {
			@Override
			public void onConnect(int rst) {
				showLog("HMS connect end:" + rst);
			}
		});
		// 对华为移动服务客户端进行升级。
		HMSAgent.checkUpdate(mActivity, new CheckUpdateHandler() {
			@Override
			public void onResult(int result) {
				showLog("HMS check app update rst:" + result);
			}
		});
		login();//初始登录一次

		AddProductList();//初始化商品
	}
	/**
	 * Rebuilds the catalog on every call, replacing any earlier list; these IDs are the keys
	 * ProcessPurchase matches and paySuccess sends back to Unity.
	 */
	private static void AddProductList(){
		mProductInfo = new ArrayList<ProductInfo>();
		mProductInfo.add(new ProductInfo("Hardcurrency3","少许黄金","黄金+150",15));
		mProductInfo.add(new ProductInfo("Hardcurrency4","一些黄金","宝石+350",30));
		mProductInfo.add(new ProductInfo("Hardcurrency5","一堆黄金","宝石+750",60));
		mProductInfo.add(new ProductInfo("Hardcurrency6","黄金箱子","宝石+1200",100));
		// Shares name and description with the entry above but has its own ID, so each is matched
		// and delivered separately.
		mProductInfo.add(new ProductInfo("Hardcurrency6_Sale","黄金箱子","宝石+1200",100));
		mProductInfo.add(new ProductInfo("DWN.016-ELM","德恩 016","机甲:德恩 016",50));
		mProductInfo.add(new ProductInfo("978-AZQEE_Red_Sun","红太阳阿兹奎","机甲:红太阳阿兹奎",55));
		mProductInfo.add(new ProductInfo("Babylon","巴比伦","机甲:巴比伦",80));
		mProductInfo.add(new ProductInfo("Archangel","阿尔汉格尔","机甲:阿尔汉格尔",88));

		// Set only after the list is filled, so ProcessPurchase never sees the flag true with a
		// null list.
		Isinit = true;
		LogUtil.Log("初始化商品");
	}

	public static ArrayList<ProductInfo> mProductInfo ;
	public static boolean Isinit = false;
	/** Set while the one re-login after an unauthorised result runs. */
	private static boolean reLogin = false;
	/**
	 * 华为移动服务：登录处理
	 */
	public static void login() {
		// The login callback acts only on rst 0 with user data; any other result is just logged
		// below.
		showLog("game login:开始");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 使用华为移动服务进行游戏登录鉴权
				HMSAgent.Game.login(new LoginHandler() {
					@Override
					public void onResult(int rst, GameUserData gameUserData) {
						showLog("resultCode:"+rst);
						if (rst == 0 && gameUserData != null) {
							showLog("game login:onResult:"
									+ "resultCode=" + rst + "user="
									+ gameUserData.getDisplayName() + "|"
									+ gameUserData.getPlayerId() + "|"
									+ gameUserData.getIsAuth() + "|"
									+ gameUserData.getPlayerLevel());
							// Only an auth value of 1 leads to the signature check, whose outcome
							// is logged and nothing more.
							if (gameUserData.getIsAuth() == 1) {
								reLogin = false;
								// 对登录的签名信息进行校验
								GameLoginSignUtil.checkLoginSign(Constants.app_id, Constants.cp_id, Constants.game_prive_key,
										Constants.game_publick_key, gameUserData,
										new ICheckLoginSignHandler() {
											@Override
											public void onCheckResult(
													String resultCode,
													String resultDesc,
													boolean isCheckSuccess) {
												showLog("game login check sign:onResult:"
														+ "resultCode="
														+ resultCode
														+ " resutlDesc="
														+ resultDesc
														+ " isCheckSuccess="
														+ isCheckSuccess);
											}
										});
							} else {
								showLog("game login:onResult:"
										+ "resultCode=" + rst);
								//游戏没有登陆，使用华为移动服务进行游戏登录鉴权,重新登录一次
								reLogin = !reLogin;
								if (reLogin) {
									login();
								}
							}
						}
					}
					@Override
					public void onChange() {
					}
				}, 1);
			}
		});
	}

	/**
	 * Exact, case-sensitive linear search in which the first match wins. An unknown or null ID
	 * starts no payment, and the message is logged only when debug logging is on.
	 */
	public static void ProcessPurchase(String productid){
		if(Isinit == false){
			showLog("支付SDK未初始化");
			return;
		}

		if(mProductInfo!=null){
			for(ProductInfo item : mProductInfo ){
				if(item.getProductID().equals(productid)){
					pay(item);
					return;
				}
			}

			LogUtil.Log("不存在指定ID"+productid+"的物品");
		}else
		{
			LogUtil.Log("兄弟，你没有预设商品");
		}
	}

	/**
	 * 华为移动服务：支付
	 */
	public static void pay(final ProductInfo item) {
		// A null item is ignored silently.
		if(item == null){
			return;
		}
		showLog("pay: begin");
		// The amount comes from the item's price and the name from its name; the request is signed
		// before it is sent.
		final PayReq payReq = createPayReq(item.getProductPrice(),item.getProductName());
		HMSAgent.Pay.pay(payReq, new PayHandler() {
			@Override
			public void onResult(int rst, PayResultInfo payInfo) {
				// Delivery needs both rst 0 and a valid signature; on a failed signature the
				// cached request id stays, so checkPay can query it later. Codes -1005, 30002 and
				// 30005 are not logged as failures and also keep the cache entry.
				if (rst == 0 && payInfo != null) {
					boolean paySignSuccess = PaySignUtil.checkSign(payInfo,Constants.pay_public_key);
					showLog("pay: onResult: pay success and checksign="
							+ paySignSuccess);
					// 处理支付成功
					if (paySignSuccess) {
						paySuccess(item.getProductID());
						removeCacheRequestId(payReq.getRequestId());
					}
				} else if (rst != -1005
						&& rst != 30002
						&& rst != 30005) {
					// 其它状态退款或者提示支付失败
					showLog("pay: onResult: pay fail=" + rst);
				}
			}
		});
		// 缓存订单号
		addRequestIdToCache(payReq.getRequestId(),item.getProductID());
	}

	/**
	 * 华为移动服务：PMS支付
	 */
	public static void pmsPay(final String productNo) {
		// Pays for a product set up by its number on the service side. The same caching applies,
		// and paySuccess receives that product number rather than a catalog ID.
		showLog("PMS pay: begin");
		final ProductPayRequest payReq = createProductPayReq(productNo);
		HMSAgent.Pay.productPay(payReq, new ProductPayHandler() {
			@Override
			public void onResult(int rst, ProductPayResultInfo payInfo) {
				// Three outcomes: verified success delivers and clears the cache, -1005, 30002 and
				// 30005 mean the result must be queried later, and anything else is logged as a
				// failure; only the first clears the cache entry.
				if (rst == 0 && payInfo != null) {
					boolean paySignSuccess = PaySignUtil
							.checkSign(payInfo,Constants.pay_public_key);
					showLog("PMS pay: onResult: pay success and checksign="
							+ paySignSuccess + "\n");
					// 处理支付成功
					if (paySignSuccess) {
						paySuccess(payReq.getProductNo());
						removeCacheRequestId(payReq.getRequestId());
					}
				} else if (rst == -1005
						|| rst == 30002
						|| rst == 30005) {
					// 需要查询结果,退款或发货需要以查询结果返回为准
					showLog("PMS pay: onResult: need wait for result, rstcode="
							+ rst + "\n");
				} else {
					// 其它状态退款或者提示支付失败
					showLog("PMS pay: onResult: pay fail=" + rst + "\n");
				}
			}
		});
		// 缓存订单号
		addRequestIdToCache(payReq.getRequestId(), payReq.getProductNo());
	}

	/**
	 * 支付成功后处理
	 */
	private static void paySuccess(final String productid) {
		// Runs on the UI thread because it changes the activity orientation and shows a Toast. It
		// forces landscape, sends the product ID to Unity, then sends a second Unity message, then
		// shows the toast.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
		        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		        showLog("购买成功:" + productid);
				UnityPlayer.UnitySendMessage(Constants.Unity_ClassName, Constants.Unity_SetItemID, productid);
				UnityPlayer.UnitySendMessage(Constants.Unity_ShowMoreGameObject, Constants.Unity_ShowMoreGameMethodLandscape, Constants.Unity_ShowMoreGameParam);
				Toast.makeText(mActivity,
						"购买成功，请在游戏商店中查看", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * 华为移动服务：获取商品信息
	 */
	public static void getProductDetails(String productNo) {
		// The request id is built the same way as in createPayReq, and productNo is passed through
		// unchanged.
		showLog("获取PMS商品信息: 开始");
		ProductDetailRequest mProductDetailsReq = new ProductDetailRequest();
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		int random = new SecureRandom().nextInt() % 100000;
		String uuid = String.format("%s%05d", simpleDateFormat.format(new Date()), (random < 0 ? -random : random));
		mProductDetailsReq.merchantId = Constants.cp_id;
		mProductDetailsReq.applicationID = Constants.app_id;
		mProductDetailsReq.requestId = uuid;
		mProductDetailsReq.productNos = productNo;
		HMSAgent.Pay.getProductDetails(mProductDetailsReq,new GetProductDetailsHandler() {
			@Override
			public void onResult(int rst,ProductDetailResult productDetailResult) {
				// A null result only logs rst. A null success list leaves the previous priceList
				// in place, and failed products are only logged.
				if (productDetailResult != null) {
					showLog("获取PMS商品信息:getRequestId="+ productDetailResult.getRequestId()+"rstCode="+rst );
					List<ProductDetail> succProductList = productDetailResult.getProductList();
					if (succProductList != null) {
						priceList = new String[succProductList.size()];
						for (int i = 0; i < succProductList.size(); i++) {
							ProductDetail item = succProductList.get(i);
							priceList[i] = item.getPrice();
						}
					}
					List<ProductFailObject> failProductList = productDetailResult.getFailList();
					if (failProductList != null) {
						for (int i = 0; i < failProductList.size(); i++) {
							ProductFailObject item = failProductList.get(i);
							showLog("getProductFails:" + "No="+ item.getProductNo() + " rstCode="+ item.getCode() + " msg=" + item.getMsg()+ "\n");
						}
					}
				} else {
					showLog("获取PMS商品信息:error=" + rst + "\n");
				}
			}
		});
	}

	/**
	 * 查询本地缓存中未确认的支付订单
	 */
	public static void checkPay() {
		// Reads every entry of the flag file; only Boolean false values, as written by
		// addRequestIdToCache, are queried. Queries are asynchronous, so hasUncheckedOrder means
		// only that queries were started.
		showLog("开始查询漏单");
		SharedPreferences payErrorStateReqIds = mActivity.getSharedPreferences(
				UNCHECK_PAYREQUESTID_FILE, 0);
		Set<? extends Map.Entry<String, ?>> set = payErrorStateReqIds.getAll()
				.entrySet();
		boolean hasUncheckedOrder = false;
		showLog("开始循环查询订单：");
		for (Map.Entry<String, ?> payErrorStateReqId : set) {
			showLog("开始循环查询订单。。。。：");
			// A null entry ends the scan at once, skipping any entries after it.
			if (payErrorStateReqId == null) {
				showLog( "订单为空");
				return;
			}
			showLog( "拥有订单：" + payErrorStateReqId);
			Object value = payErrorStateReqId.getValue();
			if (value != null && value instanceof Boolean && !((Boolean) value)) {
				getPayDetail(payErrorStateReqId.getKey());
				hasUncheckedOrder = true;
			}
		}
		if (!hasUncheckedOrder) {
			showLog( "查询漏单，没有漏单");
		}
	}

	/**
	 * 华为移动服务：支付结果查询
	 */
	private static void getPayDetail(final String reqId) {
		// Builds an order query stamped with the current time in milliseconds, signed with the
		// merchant private key over the fields set before signing.
		OrderRequest mOrderRequest = new OrderRequest();
		showLog("查询支付: 开始=" + reqId);
		mOrderRequest.setRequestId(reqId);
		mOrderRequest.setTime(String.valueOf(System.currentTimeMillis()));
		mOrderRequest.setKeyType("1");
		mOrderRequest.setMerchantId(Constants.cp_id);
		String orderRequest = PaySignUtil.getStringForSign(mOrderRequest);
		String sign = PaySignUtil.rsaSign(orderRequest,Constants.pay_prive_key);
		mOrderRequest.sign = sign;
		HMSAgent.Pay.getOrderDetail(mOrderRequest, new GetOrderHandler() {
			@Override
			public void onResult(int rst, OrderResult result) {
				showLog("查询支付:" + "requestId=" + reqId+ "  resultCode=" + rst);

				// A missing result, or one whose own return code differs from rst, counts as
				// failure and keeps the cache entry for a later checkPay.
				if (result == null || result.getReturnCode() != rst) {
					showLog("checkPay: Pay failed. errorCode="+ rst);
					return;
				}
				// On rst 0 the entry is removed whether or not the signature verifies. A verified
				// order looks up its product ID, and delivers "" if none was stored. Codes 30012,
				// 30013, 30002 and the network code 30005 keep the entry; any other code removes
				// it.
				if (rst == 0) {
					// 通过查询，获取订单的状态
					if (PaySignUtil.checkSign(result,Constants.pay_public_key)) {
						SharedPreferences sp = mActivity.getSharedPreferences("pay_product_id", 0);
						showLog("要取的key：" + reqId);
						String productID = sp.getString(reqId, "");
						showLog("取得的product id：" + productID);
						paySuccess(productID);
						showLog("查询支付: 成功"
								+ "Pay successfully, distribution of goods");
					} else {
						showLog("查询支付:失败 "
								+ "Failed to verify signature, pay failed");
						// 支付失败
					}
					// 删除支付订单ID缓存
					removeCacheRequestId(result.getRequestId());
				} else if (rst == 30012 || rst == 30013 || rst == 30002) {
					// 支付失败
					showLog("checkPay: Pay failed. errorCode="
							+ rst + "  errMsg="
							+ result.getReturnDesc());
				} else if (rst == 30005) {
					// 网络原因导致的异常，保留订单缓存
					showLog("checkPay: A network problem caused the payment to fail. errorCode="
							+ rst + "  errMsg="
							+ result.getReturnDesc());
				} else {
					// 支付失败
					showLog("checkPay: Pay failed. errorCode="
							+ rst + "  errMsg="
							+ result.getReturnDesc());
					// 删除支付订单ID缓存
					removeCacheRequestId(reqId);
				}

			}
		});
	}

	/**
	 * Keys are payment request ids and values are false until removed; the "pay_product_id" file
	 * uses the same keys to hold product IDs.
	 */
	private static final String UNCHECK_PAYREQUESTID_FILE = "pay_request_ids";
	// 定义支付请求号缓存到本地
	private static void addRequestIdToCache(String requestId,String productid) {
		// Both files are private (mode 0) and written with commit, which writes synchronously, so
		// entries are on disk before the payment result arrives. The read-back is only for
		// logging.
		showLog("添加订单:" + requestId+ "productid:"+productid);
		// 缓存订单ID到本地
		SharedPreferences checkErrorFile = mActivity.getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, 0);
		checkErrorFile.edit().putBoolean(requestId, false).commit();

		SharedPreferences payProductIdFile = mActivity.getSharedPreferences("pay_product_id", 0);
		payProductIdFile.edit().putString(requestId, productid).commit();
		String key = "";
		String id =payProductIdFile.getString(requestId, key);
		showLog("保存的product id：" + id);
	}

	private static void removeCacheRequestId(String requestId) {
		// Clears the id from both files; removing a key that is absent changes nothing.
		showLog("移除订单:" + requestId);
		// 删除订单记录
		SharedPreferences checkErrorFile = mActivity.getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, 0);
		checkErrorFile.edit().remove(requestId).commit();
		// 删除订单对应的商品ID
		SharedPreferences payProductIdFile = mActivity.getSharedPreferences("pay_product_id", 0);
		payProductIdFile.edit().remove(requestId).commit();
	}

	/**
	 * 华为移动服务：创建支付请求对象
	 */
	private static PayReq createPayReq(float sellPrice,String productName) {
		// The price is formatted to two decimals, so 15 becomes "15.00"; country and currency are
		// fixed to CN and CNY.
		PayReq payReq = new PayReq();

		DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		// nextInt() % 100000 lies between -99999 and 99999; taking the absolute value gives 0 to
		// 99999, which %05d pads, so 42 becomes "00042". Appended to the 17-digit timestamp, that
		// gives a 22-character request id.
		int random = new SecureRandom().nextInt() % 100000;
		String uuid = String.format("%s%05d", simpleDateFormat.format(new Date()),(random < 0 ? -random : random));
		String price = String.format("%.2f", sellPrice);

		payReq.productName =productName;//商品名称。
		payReq.productDesc = "皮肤";//商品描述
		payReq.merchantId = Constants.cp_id;// 支付产品的商户号
		payReq.applicationID = Constants.app_id;// 应用id
		payReq.amount = price;//支付金额
		payReq.requestId = uuid;//请求ID
		payReq.country = "CN";
		payReq.currency = "CNY";
		payReq.sdkChannel = 1;  // 页面SDK版本号
		payReq.urlVer = "2";    // 商户的转发地址版本号
		payReq.merchantName = "示例商户";
		payReq.serviceCatalog = "X6"; // 服务类型
		payReq.extReserved = "Here to fill in the Merchant reservation information"; // 商户保留信息
		// 生成签名串
		String sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(payReq),Constants.pay_prive_key);
		payReq.sign = sign;
		return payReq;
	}

	/**
	 * 华为移动服务：创建PMS支付请求对象
	 */
	private static ProductPayRequest createProductPayReq(String productNO) {
		// Same request-id and signing scheme as createPayReq, but with no amount or currency,
		// since the product number determines them.
		ProductPayRequest payReq = new ProductPayRequest();
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		int random = new SecureRandom().nextInt() % 100000;
		String uuid = String.format("%s%05d", simpleDateFormat.format(new Date()),(random < 0 ? -random : random));
		payReq.merchantId = Constants.cp_id;// 支付产品的商户号
		payReq.applicationID = Constants.app_id;// 应用id
		payReq.productNo = productNO;
		payReq.requestId = uuid;
		payReq.sdkChannel = 1;  // 页面SDK版本号
		payReq.urlVer = "2";    // 商户的转发地址版本号
		payReq.merchantName = "示例商户";
		payReq.serviceCatalog = "X6"; // 服务类型
		payReq.extReserved = "Here to fill in the Merchant reservation information"; // 商户保留信息
		// 生成签名串
		String sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(payReq),Constants.pay_prive_key);
		payReq.sign = sign;
		return payReq;
	}

	/**
	 * Shows the service float window on the UI thread; onPause hides it again.
	 */
	public static void onResume() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HMSAgent.Game.showFloatWindow(mActivity);
			}
		});
	}

	public static void onPause() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HMSAgent.Game.hideFloatWindow(mActivity);
			}
		});
	}

	/**
	 * Always logs at error level under a fixed tag, whatever the debug setting, unlike LogUtil.
	 */
	public static void showLog(String msg) {
		Log.e("YKSDK", msg);
	}

	/**
	 * Builds and shows the confirmation dialog on the UI thread, with both buttons wired to
	 * dialogListener.
	 */
	public static void onExitGame() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog exitDialog = new AlertDialog.Builder(mActivity).create();
				exitDialog.setTitle("系统提示");
				exitDialog.setMessage("你是否想退出游戏?");
				exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",dialogListener);
				exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",dialogListener);
				exitDialog.show();
			}
		});
	}
}
