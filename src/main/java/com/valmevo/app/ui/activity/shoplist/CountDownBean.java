/*
 * Holds one list row's lock time plus the time label and button its countdown rewrites.
 */
package com.valmevo.app.ui.activity.shoplist;

import android.widget.TextView;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class CountDownBean {
	
	private int position;
	
	private long lockTime;
	
	private TextView tvTime;
	
	private TextView btnQiang;
	
	private boolean out = false;
	
}
