package com.tortevik.library_qrcode.ui

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * 扫一扫：快捷入口的扫码界面（ScanOptions.setCaptureActivity），扫描结果经 ScanContract 返回
 */
class CustomCaptureActivity : CaptureActivity()
