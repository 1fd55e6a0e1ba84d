/*
 * Runs one background thread that polls web services for the current user, once at once and then
 * about hourly, and posts a notification for the first kind of news found. getServerMessage tries
 * three XML queries in a fixed order: followers, then comments on the user's trips, then friend
 * requests. It returns an identifier and a display text joined by c_tmp_fgf. MessageThread splits
 * that string, putting the text into the notification's RemoteViews and the identifier into the
 * xc_msg extra of the intent that opens mainhome.
 */
package com.ixvevio.travel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MessageService extends Service{
	/**
	 * Null until the first start command; a non-null value stops later start commands from
	 * creating a second thread.
	 */
	private MessageThread messageThread = null; //服务后台处理线程 		
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	/**
	 * Increases after each notification, so each one gets a new id while the previous id is
	 * cancelled.
	 */
	private int messageNotificationID = 1000;
	private Notification messageNotification = null;
	private NotificationManager messageNotificationManager = null;	
	private RemoteViews contentView = null;
	/**
	 * Separates identifier from display text in getServerMessage's result; MessageThread splits at
	 * its first occurrence.
	 */
	private String c_tmp_fgf = "@^@"; //分隔符
	private String c_xcpl_url = "http://mob.travelapp.example/pub/readxcpldata.asp";
	private String c_wdhy_url = "http://m.travelapp.example/user/readhydata.asp";
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//服务已在运行时不再开启第二个线程
		if(messageThread==null){
			messageThread=new MessageThread();
			messageThread.isRunning=true;
			messageThread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	/**
	 * Builds the shared notification, its RemoteViews and the base intent; MessageThread changes
	 * only the text, extras and PendingIntent, so these must exist before a message is shown.
	 */
	public void messageonit(){		
		//自定义消息样式
		messageNotification = new Notification();
		messageNotification.icon = R.drawable.icon;
		messageNotification.tickerText = "您被关注了！";
		
		contentView = new RemoteViews(getPackageName(), R.layout.messageview);
		contentView.setImageViewResource(R.id.img_messageview_image, R.drawable.icon);
		messageNotification.contentView = contentView;
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		//获取系统服务通知管理器		
		messageNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		messageIntent = new Intent(MessageService.this, mainhome.class);
	}
	
	
    /**
     * Each query's exceptions are swallowed, so a network or parse failure counts as no data and
     * the next query is tried. The result is an empty string when the network is down, no user is
     * set or no query yields anything.
     */
    public String getServerMessage(){
    	String cwebMessage = "";
		//网络可用时，进行操作
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			// With no user name in memory nothing is queried this round; ReadSQLUser is called
			// instead.
			if(((pubapplication) getApplication()).c_pub_cur_user.length()!=0){				
				try {
					//读取关注我的数据
		    		cwebMessage = readwebxcgzdataxml_message("2",((pubapplication) getApplication()).c_pub_cur_user);
	    		} catch (Exception e) {
	    		}
	    		if(cwebMessage.length()!=0){
	    			// For a follower the user number is both the identifier and the start of the
	    			// text: 123 becomes 123, separator, 123 followed by the notice text.
	    			cwebMessage = cwebMessage+c_tmp_fgf+cwebMessage+"关注了您，赶紧去看看吧！";
	    		}else{
	    			cwebMessage = "";
	    			try {
	    				//读取我的行程被评论时
	    				cwebMessage = readwebxcpldataxml_message("1",((pubapplication) getApplication()).c_pub_cur_user);
		    		} catch (Exception e) {
		    		}
		    		if(cwebMessage.length()!=0){
		    			// Here the identifier is the c_lm and c_lmid pair joined by @#@, and the
		    			// text is fixed.
		    			cwebMessage = cwebMessage+c_tmp_fgf+"您发布的行程有人评论了，赶紧去看看吧！";
		    		}else{
		    			cwebMessage = "";
		    			try {
		    				//读取加我为好友的数据
		    				cwebMessage = readwebhygzdataxml_message("1",((pubapplication) getApplication()).c_pub_cur_user);
			    		} catch (Exception e) {
			    		}
			    		if(cwebMessage.length()!=0){
			    			cwebMessage = cwebMessage+c_tmp_fgf+cwebMessage+"把您加为了好友，赶紧去看看吧！";
			    		}		    			
		    		}
	    		}
	    		//当前通知样式为空时初始化
				if (messageNotification == null){
					// Reached on every poll that has a user, even when nothing was found, so the
					// notification fields are set before MessageThread can get a non-empty
					// message.
					messageonit();
				}
			}else{
				//从数据库读取当前用户
				((pubapplication) getApplication()).ReadSQLUser("");
			}	
		}
		return cwebMessage; 
    }
    

	//读取我的行程被评论的数据
	public  String readwebxcpldataxml_message(String tmp_sort,String tmp_id)  throws Exception {	
		// Requires a datecount element whose text parses as a number above 0, then walks every
		// lists element. Each pass overwrites the result, so the last element's c_lm and c_lmid
		// win. A null download or any missing element or text node throws out of the method, which
		// getServerMessage treats as no data.
		String c_lmtext = "";
		String xml = getContent_message(c_xcpl_url+"?c_s="+tmp_sort +"&c_uid="+tmp_id,"utf-8");
        //得到DocumentBuilderFactory对象
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		//禁止DOCTYPE，防止外部实体
		try {
			// A parser without this feature throws here; the exception is ignored and parsing goes
			// on with the factory defaults.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
		}
        //得到DocumentBuilder对象
		DocumentBuilder builder=dbf.newDocumentBuilder();
		//通过parser调用parse()方法把对应的xml数据源文件解析成对应的Document对象
		InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
		Document doc=builder.parse(xmlss);
		//得到XML文档的根元素
		Element  root=doc.getDocumentElement();
		String chk_datecount = root.getElementsByTagName("datecount").item(0).getFirstChild().getNodeValue();
		if (Float.parseFloat(chk_datecount) > 0){	
		    //返回lists标签的元素
		    NodeList books=root.getElementsByTagName("lists");
		    int number=books.getLength();
		    if (number > 0) {
			    for(int i=0;i<number;i++){							    	
					Element book=(Element)books.item(i);							
	                String c_lm=book.getElementsByTagName("c_lm").item(0).getFirstChild().getNodeValue();
	                String c_lmid=book.getElementsByTagName("c_lmid").item(0).getFirstChild().getNodeValue();	
		            c_lmtext = c_lm + "@#@"+ c_lmid;
	        }
	        return c_lmtext;}else{
				return c_lmtext;
			}
		}else{
			return c_lmtext;
		}	
	}  
	
	
	
	//读取关注我的数据
	public  String readwebxcgzdataxml_message(String tmp_sort,String tmp_id)  throws Exception {	
		String c_gzuserno = "";
		// Same endpoint as the comment query, told apart only by the c_s value the caller passes,
		// which is 2 for followers.
		String xml = getContent_message(c_xcpl_url+"?c_s="+tmp_sort +"&c_uid="+tmp_id,"utf-8");

        //得到DocumentBuilderFactory对象
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		//禁止DOCTYPE，防止外部实体
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
		}
        //得到DocumentBuilder对象
		DocumentBuilder builder=dbf.newDocumentBuilder();
		//通过parser调用parse()方法把对应的xml数据源文件解析成对应的Document对象
		InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
		Document doc=builder.parse(xmlss);
		//得到XML文档的根元素
		Element  root=doc.getDocumentElement();
		String chk_datecount = root.getElementsByTagName("datecount").item(0).getFirstChild().getNodeValue();
		if (Float.parseFloat(chk_datecount) > 0){	
		    //返回lists标签的元素
		    NodeList books=root.getElementsByTagName("lists");
		    int number=books.getLength();
		    if (number > 0){
		    	for(int i=0;i<number;i++){							    	
					Element book=(Element)books.item(i);							
	                // Overwritten on each pass, so with several lists elements only the last
	                // c_gzuserno is returned.
	                c_gzuserno=book.getElementsByTagName("c_gzuserno").item(0).getFirstChild().getNodeValue();	
		        }
		        return c_gzuserno;}else{
					return c_gzuserno;
				}
			}else{
				return c_gzuserno;
			}	
	}  
	
	
	//读取加我为好友的数据
	public  String readwebhygzdataxml_message(String tmp_sort,String tmp_id)  throws Exception {	
		String c_userno = "";
		// Uses the friend service URL; the parsing below follows readwebxcpldataxml_message but
		// reads c_userno.
		String xml = getContent_message(c_wdhy_url+"?c_s="+tmp_sort +"&c_uid="+tmp_id,"utf-8");
        //得到DocumentBuilderFactory对象
		DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
		//禁止DOCTYPE，防止外部实体
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
		}
        //得到DocumentBuilder对象
		DocumentBuilder builder=dbf.newDocumentBuilder();
		//通过parser调用parse()方法把对应的xml数据源文件解析成对应的Document对象
		InputStream xmlss = new ByteArrayInputStream(xml.getBytes());
		Document doc=builder.parse(xmlss);
		//得到XML文档的根元素
		Element  root=doc.getDocumentElement();
		String chk_datecount = root.getElementsByTagName("datecount").item(0).getFirstChild().getNodeValue();
		if (Float.parseFloat(chk_datecount) > 0){	
		    //返回lists标签的元素
		    NodeList books=root.getElementsByTagName("lists");
		    int number=books.getLength();
		    if (number > 0) {
		    	for(int i=0;i<number;i++){							    	
					Element book=(Element)books.item(i);							
	                c_userno=book.getElementsByTagName("c_userno").item(0).getFirstChild().getNodeValue();	
		        }
		        return c_userno;}else{
					return c_userno;
				}
			}else{
				return c_userno;
			}	
	} 
	
	
	/* 读取xml文件 */
	public  static String getContent_message(String path, String encoding) throws Exception { 
		// Returns null for any response other than HTTP 200, and a caller that then calls getBytes
		// on it throws. The connection is closed in finally whether or not reading succeeds.
		URL url = new URL(path); 
		HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
		conn.setRequestMethod("GET"); 
		conn.setReadTimeout(6000);//设置读取数据超时 
		String str = null;
		try {
			//获取返回数据
			if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
			   InputStream in = conn.getInputStream();  
			   byte[] data = readStream_message(in);
			   str = new String(data, encoding);
			}
		} finally {
			conn.disconnect();
		}
		return str; 
	} 
	
	
	//读取数据流
	public  static byte[] readStream_message(InputStream inStream)  throws Exception{   
		// Copies the stream in 1024-byte chunks until read returns -1, then closes both streams,
		// so inStream cannot be read again afterwards.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
		byte[] buffer = new byte[1024]; //读取缓冲区
		int len = -1;   
		while ((len = inStream.read(buffer)) != -1) {   
			outStream.write(buffer, 0, len);   
		}   
	    outStream.close();   
	    inStream.close();   
	    return outStream.toByteArray();   
	}
	
	
	@Override
	public void onDestroy() {		
		// Clearing the flag and interrupting wakes the thread from its sleep; the
		// InterruptedException is caught inside the loop, which then sees isRunning false and
		// ends.
		messageThread.isRunning=false;
		messageThread.interrupt();
		super.onDestroy();
	}
	
	//服务后台处理线程
	class MessageThread extends Thread{
		/**
		 * volatile so this loop sees the change that onDestroy makes on the main thread.
		 */
		public volatile boolean isRunning=true;
		public void run(){
			while(isRunning){
				try {
					String serverMessage = getServerMessage();
					if(serverMessage!=null && !"".equals(serverMessage))
					{
						String serverMessagetext=""; 
						// The > 0 check leaves a string unsplit when the separator is at index 0,
						// so the text stays empty. Example: 123, separator, abc gives identifier
						// 123 and text abc.
						if(serverMessage.indexOf(c_tmp_fgf) > 0){
							serverMessagetext = serverMessage.substring(serverMessage.indexOf(c_tmp_fgf)+c_tmp_fgf.length());
							serverMessage = serverMessage.substring(0,serverMessage.indexOf(c_tmp_fgf));
						}
						contentView.setTextViewText(R.id.img_messageview_text,serverMessagetext);
						
						//处理后的数据传递给主页面
						messageIntent.putExtra("xc_msg", serverMessage);
						messageIntent.putExtra("c_m_userno","");
					    messageIntent.putExtra("c_m_sort",0);
					    messageIntent.putExtra("c_m_isone",0);
				        messageIntent.putExtra("c_m_lat",0);
				        messageIntent.putExtra("c_m_lng",0);

						// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code
						// 0, so a tap delivers only the newest extras.
						messagePendingIntent = PendingIntent.getActivity(MessageService.this, 0, messageIntent,PendingIntent.FLAG_CANCEL_CURRENT);
						messageNotification.contentIntent = messagePendingIntent;
						messageNotificationManager.notify(messageNotificationID, messageNotification);
						// Cancels the notification posted under the previous id, so at most one of
						// these messages stays visible.
						messageNotificationManager.cancel(messageNotificationID - 1);
						messageNotificationID = messageNotificationID+1;
					}
					// At most one notification per hour, since every poll, empty or not, is
					// followed by this sleep.
					Thread.sleep(60*60*1000); //设置3600秒，检查一次
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
