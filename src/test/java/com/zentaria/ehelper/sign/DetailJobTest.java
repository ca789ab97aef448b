/*
 * Drives the detail screen of a pending sign task against the server the tests run against. A tap
 * on the new-sign list starts the detail screen for that task for a result. The attachment links
 * of its WebView page are read from the server and passed to the page's script interface. The test
 * then checks the downloaded files and the view intents they start, and that agreeing returns
 * result code 99, which the list uses to drop the row. The second test covers a failed download, a
 * refusal with an empty reason, a second refusal the server turns down, the task's history, and a
 * task that has no history.
 */
package com.zentaria.ehelper.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.DetailActivity;
import com.zentaria.ehelper.activity.DownloadWebview;
import com.zentaria.ehelper.activity.NewSignActivity;
import com.zentaria.ehelper.activity.SignHistoryActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class DetailJobTest extends SignTestCase {

	/** The adjunct.downloadAdjunct(name, id) calls of the page the WebView loaded, read from the server. */
	private static List<String[]> attachmentLinks(String url) throws Exception {
		// The shadowed WebView only records the URL it was given, so the page is fetched again
		// here to find the links its script would offer.
		try (InputStream in = new URL(url).openStream()) {
			// Each match yields the two single-quoted arguments in order, name then id. A call
			// whose arguments use double quotes, or hold a quote themselves, does not match and is
			// left out.
			Matcher m = Pattern.compile("adjunct\\.downloadAdjunct\\('([^']*)','([^']*)'\\)")
					.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			List<String[]> links = new ArrayList<>();
			while (m.find()) {
				links.add(new String[] {m.group(1), m.group(2)});
			}
			// Links keep the order of the page, so index 0 is the first link. An empty list makes
			// the later get(0) throw.
			return links;
		}
	}

	@Test
	public void detailShowsPageOpensAttachmentAndAgreeReturnsToList() throws Exception {
		loginAs(ACCOUNT);
		// The stored unsigned count is seeded with 3, so the agree step below can be checked to
		// lower it to 2.
		PreferenceAdapter.saveUnsignCount(RuntimeEnvironment.getApplication(), 3);
		NewSignActivity sign = Robolectric.buildActivity(NewSignActivity.class, new Intent()).setup().get();
		ListView list = sign.findViewById(R.id.new_sign_listview);
		// The list fills asynchronously from the server, and three pending rows are expected for
		// this account.
		waitUntil(() -> rows(list) == 3);
		// Down and up at the same x is a tap rather than a slide. It opens the first row's detail
		// instead of signing the row.
		swipe(row(list, 0), 100, 100);
		// The detail screen is started for a result so the list can learn of the sign. Clearing
		// the queue keeps this intent from being picked up by later peeks.
		IntentForResult started = shadowOf(sign).getNextStartedActivityForResult();
		shadowOf(sign).clearNextStartedActivities();
		assertEquals("TK1001", started.intent.getStringExtra("signtaskID"));
		// Status 1 comes from the pending list. With status 5 the detail screen hides its bottom
		// buttons, while here they are clicked below.
		assertEquals(1, started.intent.getIntExtra("status", 0));

		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started.intent).setup().get();
		WebView web = detail.findViewById(R.id.detail_webview);
		// The URL carries the task id and the logged-in user's id as query parameters.
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("https://ws.service.example/ViewDetailInfo.aspx?taskid=TK1001&userid=F1234567", url);

		// A viewer that accepts ACTION_VIEW of text/plain is registered so that the .txt download
		// has an activity to open it. The extensionless file below has none and shows
		// adjunct_toast_tools instead.
		ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.TextViewer");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);

		// The links are read from the same URL the WebView loaded, so the names and ids are the
		// ones the server serves.
		List<String[]> links = attachmentLinks(url);
		// from SDK 17 on, a page's script reaches only the marked methods
		assertTrue(DownloadWebview.class.getMethod("downloadAdjunct", String.class, String.class)
				.isAnnotationPresent(JavascriptInterface.class));
		assertEquals("leave-note.txt", links.get(0)[0]);
		// The object registered under "adjunct" is what the page's script calls. Calling it
		// directly plays the part of a tap on a link.
		DownloadWebview adjunct = (DownloadWebview) shadowOf(web)
				.getJavascriptInterface("adjunct");
		adjunct.downloadAdjunct(links.get(0)[0], links.get(0)[1]);
		// The start toast shows at once, before the download completes.
		assertToast("开始下载：leave-note.txt");
		// The one-element array lets the lambda keep the intent it peeked. The wait ends only on a
		// view intent, not on any other started activity.
		Intent[] view = new Intent[1];
		waitUntil(() -> (view[0] = shadowOf(detail).peekNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(view[0].getAction()));
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		assertEquals("text/plain", view[0].getType());
		File file = new File(view[0].getData().getPath());
		// The file name is the task id, an underscore, the attachment id and the extension taken
		// from the attachment's name, inside IINC_ATTACHMENT. For example, leave-note.txt with id
		// att-1 gives TK1001_att-1.txt.
		assertEquals("IINC_ATTACHMENT/TK1001_att-1.txt", file.getParentFile().getName() + "/" + file.getName());
		// The content must equal what the server serves for att-1, so the whole body was written.
		assertEquals("王五 请假说明：家中有事，请假一天。\n", Files.readString(file.toPath()));

		// a name without a dot is saved without an extension
		assertEquals("readme", links.get(1)[0]);
		adjunct.downloadAdjunct(links.get(1)[0], links.get(1)[1]);
		// The wait is on the toast because no view intent is started for this file.
		waitUntil(() -> detail.getString(R.string.adjunct_toast_tools).equals(toast()));
		// readme with id att-4 gives TK1001_att-4. The file is written even though nothing opens
		// it.
		assertTrue(new File(file.getParentFile(), "TK1001_att-4").isFile());

		// bottom_left_btn agrees with the task, and an empty remark is accepted.
		click(detail.findViewById(R.id.bottom_left_btn));
		answer("");
		assertEquals(detail.getString(R.string.detail_sign_success), awaitMessage());
		assertTrue(detail.isFinishing());
		// Result code 99 marks a completed sign, and the stored count falls from 3 to 2.
		assertEquals(99, shadowOf(detail).getResultCode());
		assertEquals(2, PreferenceAdapter.loadUnsignCount(sign));

		// Handing the detail's result back to the list removes the signed task, so the list shows
		// 2 and the next task becomes the first row.
		shadowOf(sign).receiveResult(started.intent, 99, shadowOf(detail).getResultIntent());
		assertEquals(2, rows(list));
		assertEquals("(共2条)", text(sign.getWindow().getDecorView(), R.id.new_sign_tv_total_bill));
		assertEquals("服务单-赵六", text(row(list, 0), R.id.sign_adapter_bill_name));
	}

	@Test
	public void failedDownloadRefuseWithDefaultReasonHistoryAndSecondRefuseFails() {
		loginAs(ACCOUNT);
		// The detail screen is opened directly with the extras the pending list would pass.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("status", 1).putExtra("signtaskID", "TK1002");
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		WebView web = detail.findViewById(R.id.detail_webview);
		((DownloadWebview) shadowOf(web).getJavascriptInterface("adjunct"))
				.downloadAdjunct("missing.pdf", "att-9");
		waitUntil(() -> "下载失败".equals(toast()));
		// bottom_right_btn refuses. With an empty reason the default reason is sent, and the
		// history shows it as 不同意 below.
		click(detail.findViewById(R.id.bottom_right_btn));
		answer("");
		assertEquals(detail.getString(R.string.detail_sign_success), awaitMessage());

		// A new screen for the same task: it is no longer pending, so a second refusal reports
		// detail_sign_failed.
		DetailActivity again = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		click(again.findViewById(R.id.bottom_right_btn));
		answer("");
		assertEquals(again.getString(R.string.detail_sign_failed), awaitMessage());

		// The queue is cleared so the next started activity is the one the header button starts.
		shadowOf(again).clearNextStartedActivities();
		click(again.findViewById(R.id.head_custom_imgbtn));
		Intent history = shadowOf(again).getNextStartedActivity();
		// The history screen takes the task id under taskID, not signtaskID.
		assertEquals("TK1002", history.getStringExtra("taskID"));
		SignHistoryActivity page = Robolectric.buildActivity(SignHistoryActivity.class, history).setup().get();
		ListView list = page.findViewById(R.id.signhistory_listview);
		// There are two entries, newest first: the refusal just made, then the submit.
		waitUntil(() -> rows(list) == 2);
		assertTrue(text(row(list, 0), R.id.signhistory_text).endsWith("张三(F1234567) 拒绝：不同意"));
		assertTrue(text(row(list, 1), R.id.signhistory_text).endsWith("赵六(C0000002) 提交"));

		// A task with no history shows history_toast in a message dialog instead of list rows.
		Intent none = new Intent().putExtra("taskID", "TK1010");
		SignHistoryActivity empty = Robolectric.buildActivity(SignHistoryActivity.class, none).setup().get();
		assertEquals(empty.getString(R.string.history_toast), awaitMessage());
	}
}
