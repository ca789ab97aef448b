/*
 * Test screen with one button per GSSD web-service operation; onCreate finds each button through
 * AQuery and attaches a listener that holds this activity. On click, a listener calls one of the
 * package-private get...Params methods for the request body. It passes that body, with its
 * operation name, to postRequest. postRequest sends it to one fixed endpoint through
 * WebServiceUtils.postSignedJsonTo and hands the reply to a new GSSDApiCallback. Every payload
 * method currently returns the same account-only body, so the operations differ here only by
 * action name.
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
 * GSSD接口测试
 * 
 */

public class TestApiGSSDActivity extends BaseActivity {
	/**
	 * Set in onCreate and used there to find buttons and attach listeners, so it is null before
	 * onCreate runs.
	 */
	private AQuery query;
	/**
	 * Holds this activity as a Context, set when the instance is constructed.
	 */
	Context context = this;
	
	/**
	 * Overrides the BaseActivity hook with this class's fixed tag string.
	 */
	@Override
	protected String getLogTag() {
		return "TestApiGSSDActivity";
	}

	/**
	 * All payload methods are package-private and final, so listener classes in the same package
	 * can call them and subclasses cannot override them. Each returns a string literal, so
	 * repeated calls return the same interned String and build nothing new.
	 */
	final String getCtrlValParams() {
		// Keys and values use single quotes, the same form every payload in this class uses;
		// strict JSON would require double quotes instead.
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCustomerNoParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getPickBinDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getPickListParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getPickQtyParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	
	/**
	 * Read by RfidPnnDetailClickListener, which posts it under the action GetRFIDPNNDetail.
	 */
	final String getRfidPnnDetailParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}

	/**
	 * Read by RfidPickListClickListener, which posts it under the action GetRFIDPickList.
	 */
	final String getRfidPickListParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}

	/**
	 * Read by ShipToAndBuClickListener, which posts it under the action GetShipToandBU.
	 */
	final String getShipToAndBuParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}

	/**
	 * Read by ShippingInfoClickListener, which posts it under the action GetShippingInfo.
	 */
	final String getShippingInfoParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}

	/**
	 * Read by SortTempDataClickListener for GetSortTempData. It is distinct from
	 * getSortTempDataUpdateParams further down, though both currently return the same body.
	 */
	final String getSortTempDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}

	final String getSortingListParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getTdnAndSortingGroupParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getThuCountParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getWhuBinRelationDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getWhuIdDetailParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getWhuQtyParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getWhuThuCountParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getWhuThuMessageParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getWhuTypeThuTypeParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getInitialDeviceIdParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getLockSortingDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getPutawayCheckDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getRfLogonParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	/**
	 * The getSave...Params bodies below are identical to the ones above, so a save button posts
	 * exactly this account-only body.
	 */
	final String getSaveBinConfirmDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSaveBinTransferDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSaveCombineThuParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckAreaParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSaveConsolidateDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSavePickDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSaveSortingDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSaveSplitThuParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSaveSplitWhuParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getSaveTruckLoadDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	/**
	 * Kept separate from getSortTempDataParams, so changing one body leaves the other operation's
	 * body unchanged.
	 */
	final String getSortTempDataUpdateParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	/**
	 * A payload method is matched to an action only by the listener that calls it; the method
	 * order here does not follow the button order in onCreate.
	 */
	final String getCheckBuParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckBinParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckBinExistParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckDateCodeParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckFromLpnParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckFromLpncParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckFromWhuIdParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckLpnParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckLockInfoParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckPickListLockInfoParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckShippingInfoParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckStockLpnParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckThuIdParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckToBinAreaParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckToBinWhuIdParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckToLpnParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckToLpncParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckToWhuIdParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckTransactionDataLockInfoParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckTruckLoadParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckVerificationCodeParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckWhuIdParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getCheckWhuIdAndBinParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	
	final String getConfirmBinTransferDataParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}

	final String getBinPartInfoParams() {
		String text = "{'account':'DEMO'}"; 
			    
		return text;
	}
	/**
	 * Public entry point for all listeners. The SOAP action names the operation, the payload is
	 * the body, and the endpoint is the same for every call. A new GSSDApiCallback bound to this
	 * activity is created per request, so requests never share a callback object.
	 */
	public void postRequest(String payload, String soapAction){
		// Plain HTTP endpoint on a fixed host; every GSSD operation on this screen goes to this
		// single service.
		String url = "http://203.0.113.10/eVMI2RFService_MKDUAT/RFService.asmx";
				
		WebServiceUtils.postSignedJsonTo(this, url, soapAction, payload, new GSSDApiCallback(this));
	}
	/**
	 * setupWindow runs before setContentView. The AQuery instance is created after the layout is
	 * set, so its id() lookups find views from test_api_gssd.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.test_api_gssd);
		query = new AQuery(this);

		// Each button gets its own listener holding this activity. The listener, not the button
		// id, decides which payload method and action name are used.
		query.id(R.id.btn_api_CheckArea_test).clicked(new CheckAreaClickListener(this));
		query.id(R.id.btn_api_CheckBU_test).clicked(new CheckBuClickListener(this));
		query.id(R.id.btn_api_CheckBin_test).clicked(new CheckBinClickListener(this));
		query.id(R.id.btn_api_CheckBinExist_test).clicked(new CheckBinExistClickListener(this));
		query.id(R.id.btn_api_CheckDateCode_test).clicked(new CheckDateCodeClickListener(this));
		query.id(R.id.btn_api_CheckFromLPN_test).clicked(new CheckFromLPNClickListener(this));
		query.id(R.id.btn_api_CheckFromLPNC_test).clicked(new CheckFromLPNCClickListener(this));
		query.id(R.id.btn_api_CheckFromWHUID_test).clicked(new CheckFromWHUIDClickListener(this));
		query.id(R.id.btn_api_CheckLPN_test).clicked(new CheckLPNClickListener(this));
		query.id(R.id.btn_api_CheckLockInfo_test).clicked(new CheckLockInfoClickListener(this));
		query.id(R.id.btn_api_CheckPickListLockInfo_test).clicked(new CheckPickListLockInfoClickListener(this));
		query.id(R.id.btn_api_CheckShippingInfo_test).clicked(new CheckShippingInfoClickListener(this));
		query.id(R.id.btn_api_CheckStockLPN_test).clicked(new CheckStockLpnClickListener(this));
		query.id(R.id.btn_api_CheckTHUID_test).clicked(new CheckTHUIDClickListener(this));
		query.id(R.id.btn_api_CheckToBinArea_test).clicked(new CheckToBinAreaClickListener(this));
		query.id(R.id.btn_api_CheckToBinWHUID_test).clicked(new CheckToBinWHUIDClickListener(this));
		query.id(R.id.btn_api_CheckToLPN_test).clicked(new CheckToLpnClickListener(this));
		query.id(R.id.btn_api_CheckToLPNC_test).clicked(new CheckToLpncClickListener(this));
		query.id(R.id.btn_api_CheckToWHUID_test).clicked(new CheckToWHUIDClickListener(this));
		query.id(R.id.btn_api_CheckTransactionDataLockInfo_test).clicked(new CheckTransactionDataLockInfoClickListener(this));
		query.id(R.id.btn_api_CheckTruckLoad_test).clicked(new CheckTruckLoadClickListener(this));
		query.id(R.id.btn_api_CheckVerificationCode_test).clicked(new CheckVerificationCodeClickListener(this));
		query.id(R.id.btn_api_CheckWHUID_test).clicked(new CheckWHUIDClickListener(this));
		query.id(R.id.btn_api_CheckWHUIDandBiN_test).clicked(new CheckWHUIDAndBinClickListener(this));
		query.id(R.id.btn_api_ConfirmBinTransferData_test).clicked(new ConfirmBinTransferDataClickListener(this));
		query.id(R.id.btn_api_GetBinPartInfo_test).clicked(new GetBinPartInfoClickListener(this));
		query.id(R.id.btn_api_GetCtrlVal_test).clicked(new GetCtrlValClickListener(this));
		query.id(R.id.btn_api_GetCustomerNo_test).clicked(new GetCustomerNoClickListener(this));
		query.id(R.id.btn_api_GetPickBinData_test).clicked(new GetPickBinDataClickListener(this));
		query.id(R.id.btn_api_GetPickList_test).clicked(new GetPickListClickListener(this));
		query.id(R.id.btn_api_GetPickQty_test).clicked(new GetPickQtyClickListener(this));
		
		// These listeners follow the same pattern as the others: read a get...Params body, then
		// call postRequest with the action matching the button id.
		query.id(R.id.btn_api_GetRFIDPNNDetail_test).clicked(new RfidPnnDetailClickListener(this));
		query.id(R.id.btn_api_GetRFIDPickList_test).clicked(new RfidPickListClickListener(this));
		
		query.id(R.id.btn_api_GetShipToandBU_test).clicked(new ShipToAndBuClickListener(this));
		query.id(R.id.btn_api_GetShippingInfo_test).clicked(new ShippingInfoClickListener(this));
		query.id(R.id.btn_api_GetSortTempData_test).clicked(new SortTempDataClickListener(this));
		
		query.id(R.id.btn_api_GetSortingList_test).clicked(new GetSortingListClickListener(this));
		query.id(R.id.btn_api_GetTDNAndSortingGroup_test).clicked(new GetTDNAndSortingGroupClickListener(this));
		query.id(R.id.btn_api_GetTHUCount_test).clicked(new GetTHUCountClickListener(this));
		query.id(R.id.btn_api_GetWHUBinRelationData_test).clicked(new GetWHUBinRelationDataClickListener(this));
		query.id(R.id.btn_api_GetWHUIDdetail_test).clicked(new GetWHUIDdetailClickListener(this));
		query.id(R.id.btn_api_GetWHUQty_test).clicked(new GetWHUQtyClickListener(this));
		query.id(R.id.btn_api_GetWHUTHUCount_test).clicked(new GetWHUTHUCountClickListener(this));
		query.id(R.id.btn_api_GetWHUTHUMessage_test).clicked(new GetWHUTHUMessageClickListener(this));
		query.id(R.id.btn_api_GetWHUTypeTHUType_test).clicked(new GetWHUTypeTHUTypeClickListener(this));
		query.id(R.id.btn_api_InitialDeviceID_test).clicked(new InitialDeviceIDClickListener(this));
		query.id(R.id.btn_api_LockSortingData_test).clicked(new LockSortingDataClickListener(this));
		query.id(R.id.btn_api_PutawayCheckData_test).clicked(new PutawayCheckDataClickListener(this));
		query.id(R.id.btn_api_RFLogon_test).clicked(new RFLogonClickListener(this));
		query.id(R.id.btn_api_SaveBinConfirmData_test).clicked(new SaveBinConfirmDataClickListener(this));
		query.id(R.id.btn_api_SaveBinTransferData_test).clicked(new SaveBinTransferDataClickListener(this));
		
		// The remaining buttons cover the save operations and the sort-temp update, and all of
		// them still post the same account-only body.
		query.id(R.id.btn_api_SaveCombineTHU_test).clicked(new SaveCombineTHUClickListener(this));
		query.id(R.id.btn_api_SaveConsolidateData_test).clicked(new SaveConsolidateDataClickListener(this));
		query.id(R.id.btn_api_SavePickData_test).clicked(new SavePickDataClickListener(this));
		query.id(R.id.btn_api_SaveSortingData_test).clicked(new SaveSortingDataClickListener(this));
		query.id(R.id.btn_api_SaveSplitTHU_test).clicked(new SaveSplitTHUClickListener(this));
		query.id(R.id.btn_api_SaveSplitWHU_test).clicked(new SaveSplitWHUClickListener(this));
		query.id(R.id.btn_api_SaveTruckLoadData_test).clicked(new SaveTruckLoadDataClickListener(this));
		query.id(R.id.btn_api_SortTempDataUpdate_test).clicked(new SortTempDataUpdateClickListener(this));
		
		
	}

	
}
