package cn.gardario.asr;

/**
 * The recognizer's audio buffer; the recorders hand each frame on as they read it, so it holds
 * nothing yet.
 */
public class AudioBuffer {
}
