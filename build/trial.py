#!/usr/bin/env python3
"""Trial build: compiles once with every left-out file (or those given) taken off build/left-out.txt, prints each
file's own errors, then puts the list back unchanged. Shows what a dependency loop still lacks.
Usage (from the repository root): python3 build/trial.py [--build-dir DIR] [--all | PATH-PREFIX ...]"""
import re, subprocess, sys, os, argparse, collections
ap = argparse.ArgumentParser(); ap.add_argument('--build-dir', default=None); ap.add_argument('--all', action='store_true')
ap.add_argument('paths', nargs='*'); a = ap.parse_args()
root = os.getcwd(); bd = a.build_dir or os.path.join(root, 'target'); LIST = os.path.join(root, 'build/left-out.txt')
orig = open(LIST).read()
keep = [l for l in orig.splitlines(True) if l.strip() and not (a.all and 'does not compile yet' in l
        or any(l.startswith(p) for p in a.paths))]
try:
    open(LIST, 'w').write(''.join(keep))
    r = subprocess.run(['mvn', '-B', '-o', 'compile', f'-Dbuild.dir={bd}'], cwd=root, capture_output=True, text=True)
finally:
    open(LIST, 'w').write(orig)
log = r.stdout + r.stderr; open(os.path.join(bd, 'trial-last.log'), 'w').write(log)
src = os.path.join(bd, 'src-main') + '/'; errs = collections.defaultdict(list)
for m in re.finditer(r'^\[ERROR\] (?:e: )?(?:file://)?' + re.escape(src) + r'(\S+?\.(?:kt|java)):\s*[\[(](\d+),\s*\d+[\])]\s*(.*)$', log, re.M):
    errs[m.group(1)].append(f'{m.group(2)}: {m.group(3).strip()[:200]}')
for p in sorted(errs):
    print(f'{p} ({len(errs[p])})'); [print('   ', e) for e in errs[p]]
print('BUILD SUCCESS' if 'BUILD SUCCESS' in log else f'{len(errs)} files with errors ({sum(map(len, errs.values()))} errors); log: {bd}/trial-last.log')
