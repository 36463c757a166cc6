package com.jalrirex.protollib.net;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 接收队列：MinaClientHandler 把服务器返回的每一帧放进来，AppSocket 轮询取出。
 */
public class MQueue {

    public static Queue<byte[]> queue = new ConcurrentLinkedQueue<byte[]>();
}
