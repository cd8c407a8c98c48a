/*
 * Runs subclass work off the main thread while the activity shows dialog 1, then either passes the
 * result to t_onPostExecute or, if t_doInBackground threw, shows the exception message in dialog
 * 2; dialog 1 is dismissed after either path.
 */
package com.selvivex.lib;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public abstract class TailoredAsyncTask <Result> extends AsyncTask<Void, Void, Result> {		
		private TailoredActivity ctx;
		private ProgressDialog indicator;
		/**
		 * Written on the worker thread in doInBackground and read in onPostExecute, where it takes
		 * precedence over the null result.
		 */
		private Exception ex;
		public TailoredAsyncTask(TailoredActivity ctx) {
			this.ctx = ctx;
		}
		@Override
		protected void onPreExecute() {			
			// dialog id 1: loading dialog
			ctx.showDialog(1);
		}	
		protected void showLoadingIndicator(){
		}
		protected void dismissIndicator(){
			ctx.dismissDialog(1);			
		}
		protected Result doInBackground(Void... params) {
			Result res = null;
			try {
				res = t_doInBackground(params);
			} catch(Exception ex){
				this.ex = ex;
				Log.w("Task failed", ex);
			}
			return res;			
		}		
		protected void onPostExecute(Result result) {
			// The finally dismisses the loading dialog even if t_onPostExecute throws; a failing
			// dismiss is caught so it cannot mask that.
			try {
				if(this.ex != null) {
					Log.e(this.ex.getMessage(), this.ex);
					showAlert(ex.getMessage());
				} else				
					t_onPostExecute(result);				
			} finally {
			    try {
			       dismissIndicator();
			    } catch(Exception e) {
			    	 Log.w("Dismissing of indicator failed", e);
			    }
			}
		}
		protected void showAlert(int msgResID){
			showAlert(ctx.getResources().getString(msgResID));
		}
		protected void showAlert(String msg){
			ctx.setDialogMessage(msg);
			// dialog id 2: alert dialog
			ctx.showDialog(2);
		}
		public void execute(){
			// The cast selects AsyncTask's varargs execute, passing null params.
			execute((Void[])null);
		}
		public abstract Result t_doInBackground(Void... params) throws Exception;
		public abstract void t_onPostExecute(Result result);
		
	}
