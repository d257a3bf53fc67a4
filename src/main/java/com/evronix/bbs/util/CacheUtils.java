/*
 * Stores string values in preferences through Util's preference helpers and keeps an integer
 * counter under a key. commentDeal reads that counter, adjusts it, writes it back and shows it in
 * a TextView.
 */
package com.evronix.bbs.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;


public class CacheUtils {

	public static void putData(Context mContext, String key, String values) {
		Util.putPreferenceString(mContext, key, values);
	}

	public static String getData(Context mContext, String key) {
		String result = "";
		result = Util.getPreferenceString(mContext, key);
		return result;
	}
	
	/**手动+1或-1*/
	public static void commentDeal(Context context ,String keyId,TextView textView,int value){
		String caches = getData(context, keyId);
		
		// Stays 0 if parsing fails, so the label would then show 0 while the stored value is left
		// unchanged.
		int purchaseCount = 0;
		
		// With nothing cached under keyId, nothing is stored and the TextView keeps its current
		// text.
		if(!TextUtils.isEmpty(caches)){
			try{
				// Example: a cached "5" with value -1 stores "4" and shows 4 in the label; a
				// non-numeric cache value throws here and skips the write.
				purchaseCount = Integer.valueOf(caches)+value;
				putData(context, keyId, purchaseCount+"");
			}catch(Exception e){
				e.printStackTrace();
			}
			
			textView.setText("全部评论("+purchaseCount+")");
		}
	}
	

}
