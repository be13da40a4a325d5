#!/usr/bin/env bash
# Builds the stand-in for the app's downloaded ffmpeg libraries (stubs/jni, see its README) into <build dir>/native.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out="$1/native"
jdk="$2"
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wl,-soname,libsolompeg.so -o "$out/libsolompeg.so" "$base/stubs/jni/solompeg.c"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libffmpeginvoke.so" \
  "$base/stubs/jni/ffmpeginvoke.c" -L"$out" -lsolompeg
