/*
 * A plain holder of a result's text and whether it is final, with fields set directly within the
 * package.
 */
package cn.gardario.asr;

/**
 * Recognised text, partial or final.
 */
class RecognitionResult {
	String text;
	boolean isFinal;
}
