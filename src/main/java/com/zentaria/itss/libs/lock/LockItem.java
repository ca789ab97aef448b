package com.zentaria.itss.libs.lock;

/**
 * One item of the lock screen that LockCallback's onShowItems and onHideItems report. Nothing
 * reads its contents yet.
 */
public class LockItem {
}
