#!/usr/bin/env python3
"""target/src-included: a tree of links to every file of src/main/java but those named in
held-out-sources.txt (one path a line, the reason after it), so the compilers see only the
files that are in the build. Run from the project base directory (maven-antrun, generate-sources).
"""
import os, shutil

BASE = os.getcwd()
SRC = os.path.join(BASE, 'src/main/java')
OUT = os.path.join(BASE, 'target/src-included')

held = set()
for line in open(os.path.join(BASE, 'held-out-sources.txt'), encoding='utf-8'):
    line = line.strip()
    if line and not line.startswith('#'):
        held.add(line.split()[0])

shutil.rmtree(OUT, ignore_errors=True)
count = 0
for root, _, files in os.walk(SRC):
    for f in files:
        path = os.path.join(root, f)
        rel = os.path.relpath(path, BASE)
        if rel in held:
            continue
        dst = os.path.join(OUT, os.path.relpath(path, SRC))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(path, dst)
        count += 1
print('[sources] %d files in the build, %d held out' % (count, len(held)), flush=True)
