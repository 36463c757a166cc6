package com.norridex.duke.duke_pictrue_library.selectvideoimage.activity;

/**
 * The transfer screen of the RD picker helper (MediaPickerHelper): the same hand-over to the
 * system's camera and picker as TransferActivity.
 */
public class RDTransferActivity extends TransferActivity {
}
