/* Stand-in for libsolompeg.so: see solompeg.c */
#ifndef SOLOMPEG_H
#define SOLOMPEG_H

typedef void (*solompeg_progress_fn)(void *ctx, int progress);

int solompeg_run(int argc, char **argv, solompeg_progress_fn progress, void *ctx);

#endif
