/*
 * Stand-in for libsolompeg.so (the app's downloaded ffmpeg build, not available): runs Debian's ffmpeg
 * (found on PATH, /usr/bin/ffmpeg) with the given argv and reports the progress in percent, read from
 * ffmpeg's "Duration:" and "time=" output, through a callback. Returns ffmpeg's exit status.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <fcntl.h>
#include <unistd.h>
#include <sys/wait.h>
#include "solompeg.h"

static double parse_time(const char *s) {
    int h, m;
    double sec;
    if (sscanf(s, "%d:%d:%lf", &h, &m, &sec) != 3) return -1;
    return h * 3600.0 + m * 60.0 + sec;
}

int solompeg_run(int argc, char **argv, solompeg_progress_fn progress, void *ctx) {
    int fds[2];
    char **args = calloc(argc + 1, sizeof(char *));
    if (args == NULL || pipe(fds) != 0) { free(args); return -1; }
    memcpy(args, argv, argc * sizeof(char *));
    pid_t pid = fork();
    if (pid == 0) {
        int devnull = open("/dev/null", O_RDONLY);
        dup2(devnull, 0);
        dup2(fds[1], 2);
        close(fds[0]);
        execvp("ffmpeg", args);
        _exit(127);
    }
    free(args);
    close(fds[1]);
    if (pid < 0) { close(fds[0]); return -1; }

    /* ffmpeg ends its status lines with '\r'; keep the last output to show when it fails */
    char line[1024], tail[4096] = "";
    size_t len = 0;
    double duration = 0;
    int last = -1;
    char c;
    while (read(fds[0], &c, 1) == 1) {
        if (c != '\r' && c != '\n') {
            if (len < sizeof(line) - 1) line[len++] = c;
            continue;
        }
        line[len] = 0;
        len = 0;
        const char *d = strstr(line, "Duration: "), *t = strstr(line, "time=");
        if (d != NULL && parse_time(d + 10) > duration) duration = parse_time(d + 10);
        if (t != NULL && duration > 0 && parse_time(t + 5) >= 0) {
            int p = (int) (parse_time(t + 5) * 100 / duration);
            if (p > 100) p = 100;
            if (p != last && progress != NULL) progress(ctx, p);
            last = p;
        }
        if (line[0] != 0) {
            size_t used = strlen(tail), add = strlen(line) + 1;
            if (used + add >= sizeof(tail)) { memmove(tail, tail + used / 2, used - used / 2 + 1); used = strlen(tail); }
            if (add < sizeof(tail)) { strcat(tail, line); strcat(tail, "\n"); }
        }
    }
    close(fds[0]);
    int status;
    if (waitpid(pid, &status, 0) < 0) return -1;
    int code = WIFEXITED(status) ? WEXITSTATUS(status) : -1;
    if (code != 0) fprintf(stderr, "ffmpeg exited with %d:\n%s", code, tail);
    return code;
}
