#!/usr/bin/env bash
# Unzips each AAR that maven-dependency-plugin copied, and puts its classes (classes.jar, libs/*.jar) into target/classes.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-x"
for aar in $(find "$target/aar" -name '*.aar' | sort); do
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    done
    touch "$dir"
done
