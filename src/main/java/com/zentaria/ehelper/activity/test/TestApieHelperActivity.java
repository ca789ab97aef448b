/*
 * Test screen for eHelper web-service operations. onCreate attaches a listener to each button;
 * each listener takes a fixed body from one of the package-private payload methods and passes it,
 * with its action name, to postRequest. Unlike the GSSD screen, postRequest passes no URL, so
 * WebServiceUtils.postSignedJson chooses the endpoint. Replies go to a new ApieHelperApiCallback
 * per request. The payloads carry sample field values for each operation.
 */
package com.zentaria.ehelper.activity.test;

import android.content.Context;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.itss.libs.utils.ActivityUtils;

/**
 * eHelper接口测试
 * 
 */
public class TestApieHelperActivity extends BaseActivity {
	/**
	 * Created in onCreate after the layout is set and used only to bind buttons to listeners.
	 */
	private AQuery query;
	Context context = this;
	
	@Override
	protected String getLogTag() {
		return "TestApieHelperActivity";
	}

	/**
	 * Tasks wraps a TaskID array of two ids. isAgree is the string 'true', not a boolean, and the
	 * body ends with an empty xml field.
	 */
	final String getBatchSignPayload() {
		String text = "{'account':'DEMO',"
		+ "'password':'PASSWORD_PLACEHOLDER',"
		+ "'signer':'F0000001',"
		+ "'Tasks':{'TaskID':['Task120802091137015','Task120803143958968']},"
		+ "'isAgree':'true',"
		+ "'platformID':'android',"
		+ "'remark':'同意',"
        + "'xml':''" + "}";
		    
		return text;
	}
	
	/**
	 * Same single-field body as getRemoveSignAgentInformationPayload; the two operations are told
	 * apart only by action name.
	 */
	final String getSignAgentInformationPayload() {
		String text = "{'empID':'F0000001'}";
			    
		return text;
	}
	
	final String getSignHistoryInformationPayload() {
		String text = "{'account':'DEMO',"
		+ "'password':'PASSWORD_PLACEHOLDER',"
		+ "'taskID':'Task130618175510163'"
        + "}";
		    
		return text;
	}


	/**
	 * status is sent as the string '1'; numeric values throughout these bodies are quoted strings.
	 */
	final String getUnsignNumberPayload() {
		String text = "{'empID':'F0000001',"
				+ "'status':'1',"
				+ "'platformID':'android'}";
			    
		return text;
	}

	final String getSubscribeInfoPayload() {
		String text = "{'account':'DEMO',"
		+ "'password':'PASSWORD_PLACEHOLDER',"
		+ "'taskID':'Task120802091137015'}";
		    
		return text;
	}

	final String getUserSignHeadInformationPayload() {
		String text = "{'account':'DEMO',"
		+ "'password':'PASSWORD_PLACEHOLDER',"
		+ "'username':'F0000003',"
        + "'platformID':'android',"
		+ "'systemnames':'ServiceDesk',"
        + "'status':'1',"
		+ "'startTime':'2012-07-29',"
		+ "'endTime':'2013-07-29'}";
		    
		return text;
	}

	final String getRemoveSignAgentInformationPayload() {
		String text = "{'empID':'F0000001'}";
			    
		return text;
	}
	
	/**
	 * setSignAgentPayload and updateSubscribePayload lack the get prefix, but like the rest they
	 * only return a fixed body.
	 */
	final String setSignAgentPayload() {
		String text = "{'empID':'F0000001',"
		+ "'agentID':'C0000002',"
		+ "'isAgent':'true',"
		+ "'startTime':'2013-07-22',"
		+ "'endTime':'2013-07-30',"
		+ "'isNotification':'true'}";
		    
		return text;
	}

	/**
	 * Info.item is an array whose entries each carry order, id and subscribe, with subscribe set
	 * to '0' or '1' per entry.
	 */
	final String updateSubscribePayload() {
		String text = "{'empID':'F0000001','platformID':'android',"
		+ "'Info':{'item':[{'order':'1','id':'130430009','subscribe':'0'},{'order':'2','id':'130430010','subscribe':'1'}]}}";
		
		return text;
	}
	
	
	/**
	 * The three UPH bodies share the station and time-range fields; the by-region and by-line
	 * variants add one region or line key.
	 */
	final String getQueryUphByDatePayload() {
		String text = "{'station':'END PACK','startDT':'2013-10-21 00:00:00','endDT':'2013-10-21 12:00:00'}";
		
		return text;
	}

	
	final String getQueryUphByRegionPayload() {
		String text = "{'region':'D061','station':'END PACK','startDT':'2013-10-21 00:00:00','endDT':'2013-10-21 12:00:00'}";
		
		return text;
	}

	
	final String getQueryUphByLinePayload() {
		String text = "{'line':'D621','station':'END PACK','startDT':'2013-10-21 00:00:00','endDT':'2013-10-21 12:00:00'}";
		
		return text;
	}
	
	final String getDownTimePayload() {
		String text = "{'startDT':'2013-10-20','endDT':'2013-11-6'}";
		
		return text;
	}
	
	/**
	 * Built with escaped double quotes, so unlike the single-quoted bodies above this one is
	 * strict JSON. Several of its time fields are empty strings.
	 */
	final String getOtRequestWarningPayload() {
		String text = "{\"BG\":\"PCEBG\",\"Otdate\":\"2014-08-30\",\"Empid\":\"F0000004\",\"Oustarttime\":\"\",\"OuEndtime\":\"\",\"Odstarttime\":\"\",\"OdEndtime\":\"\",\"Otstarttime\":\"0800\",\"OtEndtime\":\"1930\",\"Flag\":\"1\"}";
		return text;
	}
	
	final String getOtRequestByWorkPayload() {
		String text = "{"
                + "\"BG\":\"PCEBG\","
                + "\"otdate\":\"2014-08-30\", "
                + "\"Otstarttime\":\"0830\", "
                + "\"OtEndtime\":\"1800\", "
                + "\"logonBy\":\"F0000004\", "
                + "\"Otreason\":\"111\",\"type\":\"0\"}";
		return text;
	}
	
	/**
	 * Differs from getOtRequestByWorkPayload only in its otdate and in type, which is '1' here and
	 * '0' there.
	 */
	final String getOtRequestByAutoPayload() {
		String text = "{"
                + "\"BG\":\"PCEBG\","
                + "\"otdate\":\"2014-09-08\", "
                + "\"Otstarttime\":\"0830\", "
                + "\"OtEndtime\":\"1800\", "
                + "\"logonBy\":\"F0000004\", "
                + "\"Otreason\":\"111\",\"type\":\"1\"}";
		return text;
	}
	public void postRequest(String payload, String soapAction){
		WebServiceUtils.postSignedJson(this, soapAction, payload,new ApieHelperApiCallback(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.test_api_ehelper);
		query = new AQuery(this);

		query.id(R.id.btn_api_getsubscribeinfo_test).clicked(new GetSubscribeInfoClickListener(this));
		query.id(R.id.btn_api_getsignagentinformation_test).clicked(new GetSignAgentInformationClickListener(this));
		query.id(R.id.btn_api_getsignhistoryinformation_test).clicked(new GetSignHistoryInformationClickListener(this));
		query.id(R.id.btn_api_batchsign_test).clicked(new BatchSignClickListener(this));
		query.id(R.id.btn_api_getusersignheadinformation_test).clicked(new GetUserSignHeadInformationClickListener(this));
		
		query.id(R.id.btn_api_removesignagentinformation_test).clicked(new RemoveSignAgentInformationClickListener(this));
		query.id(R.id.btn_api_setsignagentinformation_test).clicked(new SetSignAgentInformationClickListener(this));
		query.id(R.id.btn_api_updatesubscribeinfo_test).clicked(new UpdateSubscribeInfoClickListener(this));
		query.id(R.id.btn_api_getunsignnumber_test).clicked(new GetUnsignNumberClickListener(this));
		query.id(R.id.btn_api_getqueryUPHByDate_test).clicked(new QueryUPHByDateClickListener(this));
		
		query.id(R.id.btn_api_getqueryUPHByRegion_test).clicked(new QueryUPHByRegionClickListener(this));
		query.id(R.id.btn_api_getqueryUPHByLine_test).clicked(new QueryUPHByLineClickListener(this));
		query.id(R.id.btn_api_getdownTime_test).clicked(new DownTimeClickListener(this));
		query.id(R.id.btn_api_otrequestapplicationbywork_test).clicked(new OTRequestApplicationByWorkClickListener(this));
		query.id(R.id.btn_api_otrequestapplicationbyauto_test).clicked(new OTRequestApplicationByAutoClickListener(this));
		query.id(R.id.btn_api_otrequestwaring_test).clicked(new OTRequestWaringClickListener(this));
	}

	
}
