/*
 * Stand-in for the speech engine's native library "uscasr", which RecognizerEngine loads. The
 * recognition runs in the Java stand-ins (RecognitionSession, FrontVadStream), so the library
 * only has to load.
 */
int uscasr_version(void) { return 1; }
