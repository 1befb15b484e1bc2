/* Stand-in for the MSA device-id SDK native library (libmsaoaidsec.so): empty; the app only loads it. */
