/*
 * Runs the app's home screen. It lays out the views, rotates the title logo, and starts three
 * background loads: the index list, the module names (stored in DataCenter) and the latest notice
 * (shown in tv). In parallel a thread asks GetUpdate whether a newer version code exists and posts
 * the answer to mainHandler, which opens the update dialog once per process. Confirming the update
 * starts a download thread that streams the APK to external storage and reports progress through
 * MyHandler. When the download reaches the end of the stream, MyHandler checks the file's package
 * name and signatures against the installed app before handing it to the system installer.
 */
package com.raldara.railway.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.raldara.railway.ConstantValue;
import com.raldara.railway.R;
import com.raldara.railway.activity.backbone.BackboneListActivity;
import com.raldara.railway.activity.culturalpalace.CulturalPalaceListActivity;
import com.raldara.railway.activity.gild.GildTypeDetailActivity;
import com.raldara.railway.activity.help.HelpListActivity;
import com.raldara.railway.activity.kuaikannews.KuaiKanNewsListActivity;
import com.raldara.railway.activity.notices.NoticeActivity;
import com.raldara.railway.activity.staffworks.StaffWorksCategoryListActivity;
import com.raldara.railway.activity.view.ErrorView;
import com.raldara.railway.activity.view.LoadingView;
import com.raldara.railway.activity.view.TopAdView;
import com.raldara.railway.bean.DataCenter;
import com.raldara.railway.bean.GetUpdate;
import com.raldara.railway.bean.ModuleName;
import com.raldara.railway.bean.netprotocol.NewNotice;
import com.raldara.railway.bean.netprotocol.TypeOneListItemInfo;
import com.raldara.railway.engine.ITypeNoticeEngine;
import com.raldara.railway.engine.ITypeOneEngine;
import com.raldara.railway.engine.impl.TypeNoticeEngine;
import com.raldara.railway.util.BeanFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.HttpReturn;
import net.NetworkHttpRequest;

import util.LogHelper;

public class Main extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Log tag, also used by ModulesNameAsyncTask.
	 */
	public static final String TAG = "Main";
	//更新入口
	public static boolean UPDATE = true;
	public static GetUpdate getUpdate;
	
	private int targetType;
	private LoadingView loadview;
	private ErrorView errorView;
	private ListView listview;
	private TopAdView main_topAdView;
	private TextView textview;
	private long firstTime = 0;
	private ArrayList<TypeOneListItemInfo> typeOneList = new ArrayList<TypeOneListItemInfo>();
	private ITypeOneEngine engine;
	// 公告滚动条
	private ITypeNoticeEngine engine_notice;
	private TextView tv;
	private MyListAdapter adapter;

	private TypeOneContentActivity.TypeOneListAdapter typeOneListAdapter;
	
	/**
	 * The 22 drawables cycled by upDateLogo; counts indexes into this list.
	 */
	private ArrayList<Integer> logos;
	private ImageView logos_icon;
	Dialog updateDialog;
	/**
	 * Shared between the UI thread and the download thread: set true by the confirm button, set
	 * false by the stop button, and tested before each read in downloadFile.
	 */
	boolean isUpgrade;
	/**
	 * Created in createActivityImpl, before any download can start, so the download thread always
	 * has a target for progress messages.
	 */
	private MyHandler handler = null;
	/**
	 * Dedicated to the logo rotation so that removing all of its callbacks cannot cancel other
	 * posted work.
	 */
	private Handler logoHandler = new Handler();
	/**
	 * Starts true and is set false by a failing download thread; downloadFile returns it.
	 */
	private boolean flag = true;
	/**
	 * Overwritten with the server's content length before reading; the initial 1 keeps a division
	 * by size from dividing by zero before that.
	 */
	private long size = 1;
	/**
	 * Bytes written so far; the percentage is hasRead/size*100.
	 */
	private long hasRead = 0;
	private int len = 0;
	/**
	 * Shared read buffer; each read copies at most 4096 bytes into the file.
	 */
	private byte[] buffer = new byte[4096];
	private int index = 0;
	private int counts = 0;
	View bottom_layout;
	ProgressBar progressBar=null;
	Button negative;
	Button posistive=null;
	/**
	 * Sent as arg1 in place of a percentage to mark a fully read download; it lies far outside
	 * 0..100, so it can never be mistaken for progress.
	 */
	private static int DOWNLOAD_SUCCESS=10001;
	
	/**
	 * Called again by the error view's retry click. The rerun resets the layout, restarts the logo
	 * rotation and launches every load again. The update dialog still appears at most once,
	 * because UPDATE is static and is already false.
	 */
	@Override
	public void createActivityImpl() {
		setContentView(R.layout.activity_new_main);
		init();
		upDateLogo();
		new TypeListAsyncTask(this).execute();
		new ModulesNameAsyncTask().execute();
		new TypeNoticeListAsyncTask().execute();
		handler=new MyHandler();
		// The update check runs off the main thread and always posts a result to mainHandler,
		// either arg1 1 with the bean or arg1 99.
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetUpdate bean=GetUpdate.getBean(Main.this, String.valueOf(getVersionCode()));
				if(bean != null && bean.isHaveNew()){
					Message msg=Message.obtain();
					msg.arg1=1;
					msg.obj=bean;
					mainHandler.sendMessage(msg);
				}else{
					Message msg = Message.obtain();
					msg.arg1 = 99;
					mainHandler.sendMessage(msg);
				}
			}
		}).start();
	}
	
	/**
	 * Replaces the list adapter with one over the given list and makes the list visible; called
	 * from TypeListAsyncTask once data has arrived.
	 */
	public void showlistAdapter(ArrayList<TypeOneListItemInfo> typeOneList){
		listview.setVisibility(View.VISIBLE);
		adapter=new MyListAdapter(typeOneList,this);
		listview.setAdapter(adapter);
	}

	
	/**
	 * Must run right after setContentView, because it looks up every view the tasks and handlers
	 * later use.
	 */
	private void init() {
		main_topAdView=(TopAdView) findViewById(R.id.main_activity_title_topview);
		textview=(TextView) findViewById(R.id.main_activity_title_text);
		
		tv = (TextView) findViewById(R.id.activity_new_main_tv);
		loadview=(LoadingView) findViewById(R.id.activity_new_main_loading_view);
		//将标题栏设置为焦点
		textview.setFocusable(true);
		textview.setFocusableInTouchMode(true);
		// Puts focus on the title text instead of the list, so the list does not start with a
		// focused row.
		textview.requestFocus();
		errorView = (ErrorView) findViewById(R.id.activity_new_main_error_view);
		listview = (ListView) findViewById(R.id.activity_new_main_listview);
		listview.setSelector(R.drawable.list_item_selector);
		listview.setOnItemClickListener(this);

	}
	/**
	 * Rebuilds the logo list and starts a 200 ms loop that shows the next drawable each tick. The
	 * loop reposts itself until onDestroy clears logoHandler.
	 */
	private void upDateLogo(){
		 logos = new ArrayList<Integer>();
	        logos.add(R.drawable.log_1);
	        logos.add(R.drawable.log_2);
	        logos.add(R.drawable.log_3);
	        logos.add(R.drawable.log_4);
	        logos.add(R.drawable.log_5);
	        logos.add(R.drawable.log_6);
	        logos.add(R.drawable.log_7);
	        logos.add(R.drawable.log_8);
	        logos.add(R.drawable.log_9);
	        logos.add(R.drawable.log_10);
	        logos.add(R.drawable.log_11);
	        logos.add(R.drawable.log_12);
	        logos.add(R.drawable.log_13);
	        logos.add(R.drawable.log_14);
	        logos.add(R.drawable.log_15);
	        logos.add(R.drawable.log_16);
	        logos.add(R.drawable.log_17);
	        logos.add(R.drawable.log_18);
	        logos.add(R.drawable.log_19);
	        logos.add(R.drawable.log_20);
	        logos.add(R.drawable.log_21);
	        logos.add(R.drawable.log_22);

	     logos_icon = ((ImageView) findViewById(R.id.main_activity_title_icon));


	     // 每200毫秒轮换一次标题图标 (a retry from the error view replaces the running rotation)
	     final Handler h = logoHandler;
	     h.removeCallbacksAndMessages(null);
	       h.postDelayed(new Runnable() {
	    
	            @Override
	            public void run() {
	    		 // counts starts at 0 and is incremented before use, so the first tick shows index
	    		 // 1 (log_2). When the increment reaches 22, it wraps to 0, giving indices 1..21,
	    		 // 0, 1, and so on.
	    		 counts++;
	    		
	            	 if(counts > logos.size()-1){	            		 	            		 
	            		 counts=0;	            		 	            		
	            }
	            	 
	            	 logos_icon.setImageResource(logos.get(counts));
	              h.postDelayed(this, 200);}  
	        }, 200);

	}
	/**
	 * Maps each tapped menu view id to the screen it opens, passing the matching ITypeOneEngine
	 * type as the "type" extra; an id not listed does nothing.
	 */
	public void menuClick(View view){
		switch (view.getId()) {
		case R.id.iv_main_help://帮扶救助6
			Log.i("info", " 帮扶救助");
			entryTargetPage(HelpListActivity.class, ITypeOneEngine.HELP);
			break;
		case R.id.iv_main_hotel://宾馆1
			Log.i("info", " 宾馆");
			entryTargetPage(TypeHotelListActivity.class, ITypeOneEngine.HOTEL);
			break;
		case R.id.iv_main_backbone://干部队伍4
			//直接进入干部队伍
			entryTargetPage(BackboneListActivity.class, ITypeOneEngine.BACKBONE_TEAM);
			break;
		case R.id.iv_main_staffworks://职工之家7
			// Staff works is built by hand because it needs an extra "itemType" of 0 besides the
			// type.
			Intent intent = new Intent(this,StaffWorksCategoryListActivity.class);
			intent.putExtra("type", ITypeOneEngine.STAFF_WORKS);
			intent.putExtra("itemType", 0);
			startActivity(intent);

			break;
		case R.id.iv_main_showWorkZone://建功立业5
			entryTargetPage(TypeGildListActivity.class, ITypeOneEngine.UNION_ACTIVITIES);
			break;
		case R.id.iv_main_kuaikan://快看8
			entryTargetPage(KuaiKanNewsListActivity.class, ITypeOneEngine.KUAIKAN_NEWS);
			break;
		case R.id.iv_main_gymnasium://体育馆3
			entryTargetPage(StiodumListActivity.class, ITypeOneEngine.GYMNASIUM);
			break;
		case R.id.iv_main_culturalPalace://文化宫2
			entryTargetPage(CulturalPalaceListActivity.class, ITypeOneEngine.CULTURAL_PALACE);
			break;
		case R.id.activity_new_main_relativelayout://公告
			entryTargetPage(NoticeActivity.class, ITypeOneEngine.NOTICES);
			break;
		case R.id.activity_new_main_macth_ll:
			entryTargetPage(TypeOneContentActivity.class, ITypeOneEngine.INDEX_MATCH);
			Log.i("info","TypeOneContentActivity");
			break;
		
		default:
			break;
		}
	}
	
	 	     /**
	 	      * Reads this package's versionCode for the update query. It falls back to 1 if the
	 	      * package manager cannot find the package.
	 	      */
	 	     private int getVersionCode() {
	             String pkName = this.getPackageName();
	             int versionCode =1;
	             PackageManager pm = this.getPackageManager();
	             try {
	                 PackageInfo packageInfo =pm.getPackageInfo(pkName, 0);
	                 versionCode = packageInfo.versionCode;
	             } catch (PackageManager.NameNotFoundException e) {
	                 e.printStackTrace();
	             }
	             return versionCode;
	         }

		/**
		 * Accepts the downloaded APK only if it carries signatures, declares this app's package
		 * name, and has the same signature array as the installed package. Arrays.equals compares
		 * element by element and in order. Any missing data or lookup failure yields false.
		 */
		private boolean isSignedLikeThisApp(String apkPath){
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if(archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)){
				return false;
			}
			try {
				PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
				return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return false;
			}
		}

		/**
		 * Starts the given activity with the given type as the "type" extra; most menu entries go
		 * through here.
		 */
		private void entryTargetPage(Class<? extends Activity> clazz, int type){
			Intent intent = new Intent();
			intent.setClass(this, clazz);
			intent.putExtra("type", type);
			startActivity(intent);
		}
		
		/**
		 * Switches the open update dialog into its downloading state. With the cancel button
		 * hidden and cancelling disabled, the repurposed confirm button is the only way to stop.
		 */
		private void changeToDownloadView(){
			progressBar.setVisibility(View.VISIBLE);//设置进度条可见
			negative.setVisibility(View.GONE);     //隐藏取消按钮
			updateDialog.setCancelable(false);  //不能取消下载
			updateDialog.setCanceledOnTouchOutside(false);  //不能在对话框外部点击取消
			// Replaces the confirm listener: a second press clears isUpgrade, which ends the read
			// loop at its next check, so len is not -1 and no install is triggered.
			posistive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isUpgrade=false;
					updateDialog.dismiss(); //停止下载并关闭对话框
				}
			});
			
		}
		
		/**
		 * Starts the download on a new thread and returns at once. The returned value is whatever
		 * flag holds at that moment.
		 */
		public boolean downloadFile(final String urlStr,final String filename){
			new Thread(new Runnable() {
				@Override
				public void run() {
					
					try {
						// Any earlier file with the same name on external storage is deleted
						// first, then rewritten from the start.
						File file = new File(Environment.getExternalStorageDirectory()+"/"+filename);
						if(file.exists()){
							file.delete();
						}
						URL url = new URL(urlStr);
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						// getContentLength gives -1 when the server sends no length; the
						// percentage then comes out negative, and only DOWNLOAD_SUCCESS marks
						// completion.
						size = conn.getContentLength();
						InputStream inputStream  = conn.getInputStream();
						OutputStream os = new FileOutputStream(Environment.getExternalStorageDirectory()+"/"+filename);//文件在SD卡上
						// isUpgrade is tested before each read, so stopping takes effect after at
						// most one more buffer.
						while(isUpgrade&&((len = inputStream.read(buffer))!=-1)){
							os.write(buffer,0,len);
							os.flush();
							hasRead +=len;
							// Example: size 2,000,000 and hasRead 500,000 give (int)(0.25*100) =
							// 25, sent as arg1 with what 1.
							index =(int) ((double)hasRead/size*100);
							handler.obtainMessage(1, index, 0).sendToTarget();
						}
						inputStream.close();
						os.close();
                        // Only a download read to the end of the stream (not stopped by the
                        // button) is marked with DOWNLOAD_SUCCESS, a value far outside 0..100 that
                        // MyHandler checks for before verifying and installing. The percentage
                        // cannot tell this when the server reports no content length (-1).
                        if(len==-1){
                        	index=DOWNLOAD_SUCCESS;
                        	handler.obtainMessage(1, index, 0).sendToTarget();
            				
                        }
					} catch (Exception e) {
						// Any exception, from connecting, reading or writing, lands here; the
						// toast and the dismissal must run on the UI thread, hence runOnUiThread.
						flag = false;
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Main.this, "下载失败 ", Toast.LENGTH_SHORT).show();
								updateDialog.dismiss();
							}
						});
					}
					
				}
			}).start();
			return flag;
		}
		/**
		 * Builds the update dialog from the text_dialog layout and shows the update's description.
		 * Cancel just dismisses it, and confirm starts the download into "tieluju.apk", the same
		 * name MyHandler installs from. It also stores the buttons, bottom layout and progress bar
		 * in fields that changeToDownloadView uses.
		 */
		private Dialog createUpdateDialog(final GetUpdate getUpdate){
			final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
			// The dialog is shown before its window content is set, and the buttons and progress
			// bar are then looked up in that window.
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.text_dialog);
			TextView message = (TextView) window.findViewById(R.id.message);
			message.setText(getUpdate.getDesc());
			negative = (Button) window.findViewById(R.id.negative);
			posistive = (Button) window.findViewById(R.id.posistive);
			bottom_layout=window.findViewById(R.id.bottom_layout);
			progressBar=(ProgressBar) window.findViewById(R.id.updateprogress);
			//取消更新
			negative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			//确认升级
			posistive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Must be set before downloadFile starts, otherwise the read loop would exit
					// before its first read.
					isUpgrade=true;
					boolean result=downloadFile(getUpdate.getUrl(), "tieluju.apk");
					if(result){
						changeToDownloadView();
					}else{
					Toast.makeText(Main.this, "下载失败 ", Toast.LENGTH_SHORT).show();
					}
				}
			});
			return dialog;
		}
		
	/**
	 * Receives the update check's result on the main thread: arg1 1 carries a GetUpdate to show,
	 * and arg1 99 is only logged.
	 */
	Handler mainHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 1:
				// UPDATE is static and cleared here, so the dialog opens once per process even if
				// the activity is recreated or retried.
				if(UPDATE){
					UPDATE = false;
					updateDialog = createUpdateDialog((GetUpdate)msg.obj);
				}
				break;
			case 99:
				LogHelper.e("seven", "main handler 99 error");
				break;
			}
		}
	};
	
	/**
	 * Dismisses the dialog and stops the logo loop so neither outlives the activity.
	 */
	@Override
	protected void onDestroy() {
		if(updateDialog != null) updateDialog.dismiss();
		logoHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	/**
	 * Opens GildTypeDetailActivity for the tapped row, passing the row's id, its praise count and
	 * unionName "notice".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class clazz = GildTypeDetailActivity.class;
		TypeOneListItemInfo info = typeOneList.get(position);
		long detailID = info.getId();
		entryDetailChildPage(clazz, detailID, info.getPraiseNum());
	}
	
	/**
	 * A back press shows a toast and records the time; a second back within 2000 ms goes to the
	 * home screen instead. Example: presses at 10,000 ms and 11,500 ms differ by 1,500, so the
	 * second press launches home. The activity is not finished on either press.
	 */
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		 boolean ret=false;
		  switch (keyCode) {
		   case KeyEvent.KEYCODE_BACK:
		    
		    long secondTime = System.currentTimeMillis();
		       if (secondTime - firstTime > 2000) {
		        Toast.makeText(Main.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		        firstTime = secondTime;
		        ret = true;
		       }else {   
		        Intent intent = new Intent();  
				        intent.setAction(Intent.ACTION_MAIN);  
				        intent.addCategory(Intent.CATEGORY_HOME);  
				        startActivity(intent);  
				        ret = true;
		       }
		    
		    break;

		      
		  default:
		   ret = super.onKeyUp(keyCode, event);
		   break;
		  }
		  return ret;
		 }
	
	private void entryChildPage(Class clazz,long id){
		Intent intent = new Intent();
        intent.setClass(getApplicationContext(),clazz);
        intent.putExtra("id", id);
        intent.putExtra("type", 5);
        startActivity(intent);
	}

	/**
	 * Opens the detail screen with the id, the praise number as "num", and a fixed unionName of
	 * "notice".
	 */
	private void entryDetailChildPage(Class clazz, long id, int num) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(),clazz);
        intent.putExtra("id", id);
        intent.putExtra("num", num);
        intent.putExtra("unionName", "notice");
        startActivity(intent);
    }

	/**
	 * 刷新UI
	 */
	class MyHandler extends Handler{
		/**
		 * what 1 carries progress in arg1. The bar is updated first, so DOWNLOAD_SUCCESS also
		 * passes through setProgress before the install branch runs.
		 */
		@Override
		public void handleMessage(Message msg) {
		  if(msg.what==1){
			  progressBar.setProgress(msg.arg1);
				//安装文件
			  if(msg.arg1==DOWNLOAD_SUCCESS){
				String appPath=Environment.getExternalStorageDirectory()+"/tieluju.apk";
				// A file that fails the signature and package check is deleted and the dialog is
				// closed, so nothing is installed.
				if(!isSignedLikeThisApp(appPath)){
					new File(appPath).delete();
					Toast.makeText(Main.this, "下载失败 ", Toast.LENGTH_SHORT).show();
					updateDialog.dismiss();
					super.handleMessage(msg);
					return;
				}
				// Hands the APK file to the system installer via ACTION_VIEW and the
				// package-archive MIME type; NEW_TASK allows it to start outside this activity's
				// task.
				Intent i=new Intent(Intent.ACTION_VIEW);
   			    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   			    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
   			    i.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, getPackageName());
   			    i.setDataAndType(Uri.fromFile(new File(appPath)),"application/vnd.android.package-archive");
   			    Main.this.startActivity(i); 
   			    updateDialog.dismiss();
			  }
		  }
		  super.handleMessage(msg);
		}
	}
	/**
	 * 主页面列表的适配器类
	 * 
	 */
	class MyListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<TypeOneListItemInfo> typeOneList;
		private Context context;

		/**
		 * Keeps the list it is given (the activity's typeOneList) and an inflater; getCount and
		 * getView read from that list.
		 */
		public MyListAdapter(ArrayList<TypeOneListItemInfo> typeOneList,
				Context context) {
			this.typeOneList = typeOneList;
			inflater = LayoutInflater.from(context);

		}

		/*
		 * 
		 * 返回集合的条数
		 */
		@Override
		public int getCount() {
			return typeOneList.size();
		}

		@Override
		public Object getItem(int position) {
			return typeOneList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when convertView is null and stores its four views in a ViewHolder
		 * tag, so recycled rows skip the findViewById lookups.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder = null;
			// 做一个优化工作,convertView做ListView优化用的
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item_type_two_one,
						null);
				// 设置条目上的内容
				viewholder.viewholder_iv = (ImageView) convertView
						.findViewById(R.id.iv_item_icon);
				viewholder.viewholder_tv1 = (TextView) convertView
						.findViewById(R.id.tv_item_title);// 标题
				viewholder.viewholder_tv2 = (TextView) convertView
						.findViewById(R.id.tv_item_readership);// 阅读量
				viewholder.viewholder_tv3 = (TextView) convertView
						.findViewById(R.id.tv_item_opt_praise_num);// 点赞

				convertView.setTag(viewholder);
			}
			viewholder = (ViewHolder) convertView.getTag();

			// 得到当前条目
			TypeOneListItemInfo info = typeOneList.get(position);
			// Picasso loads the icon only when its URL is non-empty, showing item_default_icon
			// while loading and on error.
			if (!TextUtils.isEmpty(info.getIcon())) {
				Picasso.with(Main.this).load(info.getIcon())
				.placeholder(R.drawable.item_default_icon)
				.error(R.drawable.item_default_icon).fit().into(viewholder.viewholder_iv);
			}
			viewholder.viewholder_tv1.setText(info.getName());
			viewholder.viewholder_tv2.setText(info.getViewNum() + "");
			viewholder.viewholder_tv3.setText(info.getPraiseNum() + "");
			return convertView;
		}

		class ViewHolder {
			// 标题
			public TextView viewholder_tv1;
			// 阅读量
			public TextView viewholder_tv2;
			// 点赞
			public TextView viewholder_tv3;
			// 图标
			public ImageView viewholder_iv;
		}
	}


	
	/**
	 * Fetches the index list through the ITypeOneEngine from BeanFactory on a background thread,
	 * then fills the list or shows the retry view on the UI thread.
	 */
	public class TypeListAsyncTask extends AsyncTask<Void, Void, List<TypeOneListItemInfo>> {
		public Main main;
		
		public TypeListAsyncTask(Main main){
			this.main = main;
		}

		/**
		 * Yields null if BeanFactory has no engine, which onPostExecute treats like an empty
		 * result.
		 */
		@Override
		protected List<TypeOneListItemInfo> doInBackground(
				Void... params) {
			engine = BeanFactory.get(ITypeOneEngine.class);
			List<TypeOneListItemInfo> result = null;
			if (engine != null) {
				result = engine.getTypeOneList(Main.this, ITypeOneEngine.INDEX_MATCH);
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<TypeOneListItemInfo> result) {
			// Null and empty results both show the error view, whose click reruns
			// createActivityImpl to retry everything.
			if (result == null || result.size()==0) {
				errorView.setVisibility(View.VISIBLE);
				errorView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						createActivityImpl();
					}
				});
			} else {
				// The fetched rows are appended, followed by four blank items: one of type 1 and
				// three of type 2.
				typeOneList.addAll(result);
				TypeOneListItemInfo info =new TypeOneListItemInfo();
                info.setType(1);
                typeOneList.add(info);
				TypeOneListItemInfo info1 =new TypeOneListItemInfo();
                info1.setType(2);
                typeOneList.add(info1);
				TypeOneListItemInfo info2 =new TypeOneListItemInfo();
                info2.setType(2);
                typeOneList.add(info2);
				TypeOneListItemInfo info3 =new TypeOneListItemInfo();
                info3.setType(2);
                typeOneList.add(info3);
				Log.i("info", "typeOneList:" + typeOneList.toString());
				Log.i("info", "typeOneList:" + typeOneList.toString());
				main.showlistAdapter(typeOneList);
			}

		}
	}

	/**
	 * 异步加载新公告
	 * 
	 */
	public class TypeNoticeListAsyncTask extends
			AsyncTask<Void, Void, NewNotice> {
		/**
		 * Fetches the newest notice on a background thread; a null result leaves the notice text
		 * unchanged.
		 */
		@Override
		protected NewNotice doInBackground(Void... params) {
			engine_notice = new TypeNoticeEngine();
			NewNotice newNotice = null;
			if (engine_notice != null) {
				newNotice = engine_notice.getTypeNewNoticeList(Main.this);
			}
			return newNotice;
		}

		@Override
		protected void onPostExecute(NewNotice newNotice) {
			if (newNotice != null) {

				tv.getPaint().setFakeBoldText(true);// 加粗显示

				// A TextView marquee scrolls only while the view is selected or focused; init
				// gives focus to the title, so selecting tv is what lets the notice scroll.
				tv.setSelected(true);

				// The notice name is written twice, separated by spaces, so the scrolling text
				// repeats.
				String newStr = "最新通告:" + newNotice.getName()
						+ "                                    " + "最新通告:"
						+ newNotice.getName();

				tv.setText(newStr);
			}
		}

	}
	
	/**
	 * Fetches the module names with an HTTP GET and stores them in the DataCenter singleton for
	 * other screens.
	 */
	private class ModulesNameAsyncTask extends AsyncTask<Void,Void,Void>{
		@Override
		protected Void doInBackground(Void... params) {
			String urlString = ConstantValue.server_uri + ConstantValue.path_modules_name;
			HttpReturn httpreturn = NetworkHttpRequest.executeHttpGet(Main.this, urlString);
			LogHelper.d(TAG, "http code :"+httpreturn.getCode());
			// Only a 200 response is parsed: the bytes are decoded as UTF-8 and fastjson maps them
			// to ModuleName. Any other code, or a parse error, leaves DataCenter unchanged.
			if(httpreturn.getCode() == 200){
				 try {
					 String json = new String(httpreturn.getBytes(),"UTF-8");
					 LogHelper.d(TAG, "json :"+json);
					 ModuleName moduleName = JSON.parseObject(json, ModuleName.class);
					 DataCenter.getInstance().setModuleName(moduleName);
				} catch (Exception e) {
					e.printStackTrace();
					LogHelper.d(TAG, "json error");
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
}
